/*
 * Draws a dimmed overlay with a rounded hole and a ring around a target view, plus a centred text
 * block on the roomier side of it. It fades in when made visible. A tap runs performClick, which
 * calls dismiss. dismiss fades out through animate, or goes straight to afterAnimation when
 * nothing is on screen. That step hides the view, detaches it from its parent and calls the
 * listener. The dismissed flag makes dismissal happen only once and stops a later
 * setVisibility(VISIBLE) from fading in again.
 */
package com.google.android.youtube.app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import com.google.androud.youtube.R;

/**
 * A one-time tutorial laid over the window: dims the screen, rings a target view and shows a text
 * pointing at it. A tap fades it out, removes it from its parent and tells the dismiss listener.
 */
public final class TutorialView extends View
{
  /** Told once the tutorial has been dismissed and removed. */
  public interface DismissListener
  {
    void onDismiss();
  }

  /**
   * Indices handed to the animation listener; only ANIMATION_DISMISS has a follow-up step in
   * afterAnimation.
   */
  static final int ANIMATION_SHOW = 0;
  static final int ANIMATION_DISMISS = 1;

  private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
  private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Path path = new Path();
  private final RectF ring = new RectF();
  private final float padding;
  private final float margin;
  private final int duration;
  private CharSequence text = "";
  /**
   * Cached layout of text; nulled by setText and setTypeface and rebuilt lazily in onDraw.
   */
  private StaticLayout textLayout;
  private View root;
  private View target;
  private DismissListener dismissListener;
  /**
   * Set on the first dismiss and never cleared, so later dismiss calls do nothing and showing the
   * view again runs no fade-in.
   */
  private boolean dismissed;

  public TutorialView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    Resources res = context.getResources();
    DisplayMetrics metrics = res.getDisplayMetrics();
    // Padding is both the gap between target and ring and the ring's corner radius; margin keeps
    // the text off the edges and off the ring. Both are dp turned to pixels: 8 and 24 px at
    // density 1, 16 and 48 at density 2.
    this.padding = 8 * metrics.density;
    this.margin = 24 * metrics.density;
    this.duration = res.getInteger(android.R.integer.config_mediumAnimTime);
    this.dimPaint.setColor(res.getColor(R.color.tutorial_dim));
    this.ringPaint.setColor(res.getColor(R.color.tutorial_ring));
    this.ringPaint.setStyle(Paint.Style.STROKE);
    this.ringPaint.setStrokeWidth(3 * metrics.density);
    this.textPaint.setColor(res.getColor(R.color.tutorial_text));
    // scaledDensity makes the text size follow the user's font scale as well as the screen
    // density.
    this.textPaint.setTextSize(20 * metrics.scaledDensity);
    // Even-odd filling turns the rounded rect added inside the full-view rect into a hole, leaving
    // the target undimmed.
    this.path.setFillType(Path.FillType.EVEN_ODD);
    // Clickable, so a tap anywhere on the overlay reaches performClick.
    setClickable(true);
  }

  public final void setTypeface(Typeface typeface)
  {
    this.textPaint.setTypeface(typeface);
    // Line breaks depend on the typeface, so the cached layout is dropped.
    this.textLayout = null;
    invalidate();
  }

  public final void setText(CharSequence text)
  {
    // Null becomes an empty string, because StaticLayout is built from this text.
    this.text = text == null ? "" : text;
    this.textLayout = null;
    invalidate();
  }

  /** Rings {@code target}, whose position is taken relative to {@code root}, the view this one covers. */
  public final void setTargetView(View root, View target)
  {
    this.root = root;
    this.target = target;
    invalidate();
  }

  public final void setDismissListener(DismissListener listener)
  {
    this.dismissListener = listener;
  }

  @Override
  public final void setVisibility(int visibility)
  {
    // Computed before super changes the visibility. Only a change from not visible to visible
    // fades in, and never after dismissal.
    boolean appearing = visibility == VISIBLE && getVisibility() != VISIBLE && !this.dismissed;
    super.setVisibility(visibility);
    if (appearing)
      animate(0f, 1f, ANIMATION_SHOW);
  }

  @Override
  public final boolean performClick()
  {
    // super still notifies any click listener; true is always returned because the tap is consumed
    // by dismissing.
    super.performClick();
    dismiss();
    return true;
  }

  /** Fades the tutorial out; without a shown view to animate it is taken away at once. */
  public final void dismiss()
  {
    if (this.dismissed)
      return;
    this.dismissed = true;
    // Animating needs the view visible and attached to a window. Otherwise the dismiss step runs
    // at once, so the listener is still told.
    if (getVisibility() == VISIBLE && getWindowToken() != null)
      animate(1f, 0f, ANIMATION_DISMISS);
    else
      afterAnimation(this, ANIMATION_DISMISS);
  }

  private void animate(float from, float to, int index)
  {
    Animation animation = new AlphaAnimation(from, to);
    animation.setDuration(this.duration);
    animation.setAnimationListener(new TutorialAnimationListener(this, index));
    startAnimation(animation);
  }

  /** Runs the step that follows the end of the animation with the given index. */
  static void afterAnimation(TutorialView view, int index)
  {
    if (index != ANIMATION_DISMISS)
      return;
    // Hidden first, so it stops drawing even when its parent is not a ViewGroup and it stays
    // attached.
    view.setVisibility(GONE);
    if (view.getParent() instanceof ViewGroup)
      ((ViewGroup)view.getParent()).removeView(view);
    if (view.dismissListener != null)
      view.dismissListener.onDismiss();
  }

  @Override
  protected final void onDraw(Canvas canvas)
  {
    int width = getWidth();
    int height = getHeight();
    // Rebuilt on every draw, so a target that has moved is ringed where it is now.
    this.path.reset();
    this.path.addRect(0, 0, width, height, Path.Direction.CW);
    boolean ringed = this.target != null && this.root != null;
    if (ringed)
    {
      int[] targetOffset = offsetIn(this.target, this.root);
      int[] ownOffset = offsetIn(this, this.root);
      // Target and overlay are both measured from root, so their difference is the target's place
      // in this view. Target at (100, 300) and overlay at (0, 50) give (100, 250).
      float left = targetOffset[0] - ownOffset[0];
      float top = targetOffset[1] - ownOffset[1];
      // The ring grows by padding on every side. A 200 by 80 target at (100, 250) with 16 px
      // padding gives a ring from (84, 234) to (316, 346).
      this.ring.set(left - this.padding, top - this.padding,
          left + this.target.getWidth() + this.padding, top + this.target.getHeight() + this.padding);
      this.path.addRoundRect(this.ring, this.padding, this.padding, Path.Direction.CW);
    }
    canvas.drawPath(this.path, this.dimPaint);
    if (ringed)
      canvas.drawRoundRect(this.ring, this.padding, this.padding, this.ringPaint);

    // The text spans the width less a margin on each side: 720 px wide with 48 px margins gives
    // 624. Nothing is drawn when the view is too narrow for that.
    int textWidth = (int)(width - 2 * this.margin);
    if (textWidth <= 0)
      return;
    // Rebuilt when a setter cleared it or when the width changed since it was last built.
    if (this.textLayout == null || this.textLayout.getWidth() != textWidth)
      this.textLayout = new StaticLayout(this.text, this.textPaint, textWidth,
          Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
    // The text goes on the side of the ring with more room: below a target in the upper half.
    float textTop;
    if (!ringed)
      textTop = (height - this.textLayout.getHeight()) / 2f;
    else if (this.ring.centerY() < height / 2f)
      textTop = this.ring.bottom + this.margin;
    else
      textTop = this.ring.top - this.margin - this.textLayout.getHeight();
    canvas.save();
    // The layout draws from its own origin, so the canvas is moved to the left margin and textTop,
    // then restored for whatever draws next.
    canvas.translate(this.margin, textTop);
    this.textLayout.draw(canvas);
    canvas.restore();
  }

  /** The position of {@code view} within {@code root}, or within the window if root is no ancestor. */
  private static int[] offsetIn(View view, View root)
  {
    // Adds each view's left and top on the way up to root, minus each parent's scroll, since
    // children sit in their parent's scrolled content.
    int[] offset = new int[2];
    View v = view;
    while (v != null && v != root)
    {
      offset[0] += v.getLeft();
      offset[1] += v.getTop();
      // The walk stops at a parent that is not a View, such as the window's root, which gives
      // window-relative offsets.
      v = v.getParent() instanceof View ? (View)v.getParent() : null;
      if (v != null)
      {
        offset[0] -= v.getScrollX();
        offset[1] -= v.getScrollY();
      }
    }
    return offset;
  }
}
