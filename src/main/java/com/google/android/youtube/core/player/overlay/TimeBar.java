/*
 * Draws a background bar, a buffered part and a played part in a rectangle inset by the scrubber
 * radius, plus a round scrubber at the played position. setTime feeds the bar from the player. A
 * drag moves progress locally, setTime is ignored while the drag lasts, and the chosen time goes
 * to the listener on release. onSizeChanged sets the rectangle that both onDraw and onTouchEvent
 * rely on.
 */
package com.google.android.youtube.core.player.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.youtube.core.utils.Preconditions;
import com.google.androud.youtube.R;

/**
 * A horizontal bar showing the played and buffered parts of a video. While enabled and showing
 * its scrubber, the user can drag it to seek.
 */
public final class TimeBar extends View {

  private final TimeBarListener listener;
  private final Paint backgroundPaint = new Paint();
  private final Paint bufferedPaint = new Paint();
  private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Rect bar = new Rect();
  private final int barHeight;
  private final int scrubberRadius;

  private boolean showScrubber = true;
  private boolean scrubbing;
  /**
   * Times are in milliseconds, and a max of zero or less means the length is unknown: then only
   * the background is drawn and touches are refused.
   */
  private int progress;
  private int max;
  private int bufferedPercent;

  public TimeBar(Context context, TimeBarListener listener) {
    super(context);
    this.listener = Preconditions.checkNotNull(listener, "listener can't be null");
    barHeight = getResources().getDimensionPixelSize(R.dimen.time_bar_height);
    scrubberRadius = getResources().getDimensionPixelSize(R.dimen.time_bar_scrubber_radius);
    backgroundPaint.setColor(getResources().getColor(R.color.time_bar_background));
    bufferedPaint.setColor(getResources().getColor(R.color.time_bar_buffered));
    progressPaint.setColor(getResources().getColor(R.color.remote_queue_time_bar));
  }

  public void setShowScrubber(boolean showScrubber) {
    this.showScrubber = showScrubber;
    invalidate();
  }

  public void setProgressColor(int color) {
    progressPaint.setColor(color);
    invalidate();
  }

  /**
   * Ignored while the user drags the scrubber.
   */
  public void setTime(int progressMs, int maxMs, int bufferedPercent) {
    if (!scrubbing) {
      this.progress = progressMs;
      this.max = maxMs;
      this.bufferedPercent = bufferedPercent;
      invalidate();
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int height = Math.max(barHeight, showScrubber ? 2 * scrubberRadius : 0)
        + getPaddingTop() + getPaddingBottom();
    setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
        resolveSize(height, heightMeasureSpec));
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    // Insetting both ends by the radius keeps the scrubber circle inside the view at 0% and at
    // 100%.
    int left = getPaddingLeft() + (showScrubber ? scrubberRadius : 0);
    int right = w - getPaddingRight() - (showScrubber ? scrubberRadius : 0);
    int top = (h - barHeight) / 2;
    bar.set(left, top, right, top + barHeight);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    canvas.drawRect(bar, backgroundPaint);
    if (max <= 0) {
      return;
    }
    // E.g. a 200-pixel bar at 50% buffered ends 100 pixels from its left edge, and percentages
    // above 100 are capped.
    int bufferedRight = bar.left + bar.width() * Math.min(bufferedPercent, 100) / 100;
    canvas.drawRect(bar.left, bar.top, bufferedRight, bar.bottom, bufferedPaint);
    // The long product avoids int overflow, since 1000 pixels times an hour of 3 600 000 ms
    // exceeds 2^31. E.g. width 200, progress 30 000 and max 120 000 give 50 pixels in.
    int progressX = bar.left + (int) ((long) bar.width() * Math.min(progress, max) / max);
    canvas.drawRect(bar.left, bar.top, progressX, bar.bottom, progressPaint);
    if (showScrubber) {
      canvas.drawCircle(progressX, bar.exactCenterY(), scrubberRadius, progressPaint);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!isEnabled() || !showScrubber || max <= 0) {
      return false;
    }
    // Clamping the touch to the bar makes a drag past either end give 0 or max.
    int x = Math.max(bar.left, Math.min(bar.right, (int) event.getX()));
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        scrubbing = true;
        listener.onScrubStart();
        // fall through: the scrubber follows the finger from the first touch
      case MotionEvent.ACTION_MOVE:
        // Maps x back to a time, e.g. 50 pixels into a 200-pixel bar with max 120 000 gives 30
        // 000, and max(1, …) guards a zero-width bar.
        progress = (int) ((long) max * (x - bar.left) / Math.max(1, bar.width()));
        invalidate();
        // Returning true for the down event is what keeps the later move and up events coming to
        // this view.
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        // A cancelled gesture still seeks to where the scrubber was left.
        if (scrubbing) {
          scrubbing = false;
          listener.onSeekTo(progress);
        }
        return true;
      default:
        return false;
    }
  }
}
