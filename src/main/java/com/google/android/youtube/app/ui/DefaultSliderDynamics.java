/*
 * Turns a release into a target and animates the slider's offset there with a Scroller, using only
 * its x coordinate as the offset. slide() starts the Scroller and posts this runnable for the next
 * frame. Each run() moves the slider to the Scroller's current value through slideBy() and posts
 * itself again until the Scroller finishes, then calls endSliding() so the slider settles. stop()
 * cancels both the Scroller and any posted frame.
 */
package com.google.android.youtube.app.ui;

import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

/**
 * Decides where a released slide goes and animates the slider's offset there, one step per
 * animation frame.
 */
final class DefaultSliderDynamics implements Runnable {

  /**
   * Where a release sends the slide: BACK to the state it started from, FORWARD to the other
   * state, or NONE when the release was too slow to tell.
   */
  enum Fling {
    BACK, FORWARD, NONE
  }

  /** Duration of a slide over the whole layer size, in ms. */
  private static final int FULL_SLIDE_DURATION = 300;

  private final DefaultSlider slider;
  private final Scroller scroller;
  private final int minFlingVelocity;

  DefaultSliderDynamics(DefaultSlider slider) {
    this.slider = slider;
    this.scroller = new Scroller(slider.getContext(), new DecelerateInterpolator());
    this.minFlingVelocity = ViewConfiguration.get(slider.getContext()).getScaledMinimumFlingVelocity();
  }

  /**
   * @param collapseVelocity pixels per second by which the first layer collapses
   * @param direction the slider's direction; a slide forward expands the first layer when it is 1
   */
  Fling getFling(float collapseVelocity, int direction) {
    // Below the platform's minimum fling speed, the choice is left to the slider's halfway rule.
    if (Math.abs(collapseVelocity) < minFlingVelocity) {
      return Fling.NONE;
    }
    // With direction 1 the offset falls as the first layer expands, so a negative collapse
    // velocity goes forward.
    return collapseVelocity * direction < 0 ? Fling.FORWARD : Fling.BACK;
  }

  /**
   * Animates the offset from {@code from} to {@code to}; a release velocity towards the target
   * shortens the animation so it keeps the finger's pace.
   */
  void slide(int from, int to, float collapseVelocity) {
    int distance = Math.abs(to - from);
    int layerSize = Math.max(1, slider.getLayerSize());
    // Time scales with distance: 100 pixels of a 400-pixel layer take 75 ms. The layer size is at
    // least 1, so a size of 0 never divides by zero.
    int duration = FULL_SLIDE_DURATION * Math.min(distance, layerSize) / layerSize;
    if ((to - from) * collapseVelocity > 0) {
      // Example: 100 pixels at 2000 px/s gives 50 ms, which is shorter than 75 ms, so 50 ms is
      // used.
      duration = Math.min(duration, Math.round(1000f * distance / Math.abs(collapseVelocity)));
    }
    stop();
    scroller.startScroll(from, 0, to - from, 0, duration);
    slider.postOnAnimation(this);
  }

  void stop() {
    scroller.forceFinished(true);
    slider.removeCallbacks(this);
  }

  boolean isAnimating() {
    return !scroller.isFinished();
  }

  @Override
  public void run() {
    if (!scroller.computeScrollOffset()) {
      return;
    }
    // Moving by the difference lands the offset exactly on the Scroller's value at each frame.
    slider.slideBy(scroller.getCurrX() - slider.getOffset());
    if (scroller.isFinished()) {
      slider.endSliding();
    } else {
      slider.postOnAnimation(this);
    }
  }
}
