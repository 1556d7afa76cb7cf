/*
 * Creates its own SurfaceView at construction and hands it out, so PlayerHelper can resize it
 * later; overlays are added as children after it. Touches that reach the frame are always
 * consumed, and the release of a touch becomes a click for the ViewListener.
 */
package com.google.android.youtube.core.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import com.google.android.youtube.core.player.overlay.Overlay;

/**
 * The player's frame: a black box holding the video surface, centred, with the overlays stacked
 * above it in the order they are added.
 */
public class PlayerView extends RelativeLayout {

  private final SurfaceView videoView;
  private ViewListener listener;

  public PlayerView(Context context) {
    this(context, null);
  }

  public PlayerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The black shows around the surface wherever the video's aspect ratio leaves room.
    setBackgroundColor(Color.BLACK);
    videoView = new SurfaceView(context);
    LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    // Centred, so that when PlayerHelper narrows or shortens the surface, the empty space is split
    // evenly on both sides.
    params.addRule(CENTER_IN_PARENT);
    addView(videoView, params);
  }

  public final SurfaceView getVideoView() {
    return videoView;
  }

  /**
   * Adds each overlay's view over the video, filling the frame; later ones lie on top.
   */
  public final void addOverlays(Overlay... overlays) {
    for (Overlay overlay : overlays) {
      addView(overlay.getView(), new LayoutParams(LayoutParams.MATCH_PARENT,
          LayoutParams.MATCH_PARENT));
    }
  }

  public final void setListener(ViewListener listener) {
    this.listener = listener;
  }

  /**
   * A tap that no overlay took goes to the listener.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_UP) {
      // Only the release counts as a tap, so each gesture gives at most one click.
      performClick();
    }
    // Claims the whole gesture; if the down event were refused, the up event would never arrive
    // here.
    return true;
  }

  @Override
  public boolean performClick() {
    // The base call keeps the framework's own click handling, such as any click listener and the
    // accessibility event.
    super.performClick();
    if (listener != null) {
      listener.onClick();
    }
    return true;
  }
}
