/*
 * An Overlay that shows an ad, takes progress updates, hides, and reports skips and taps through
 * its AdOverlayListener.
 */
package com.google.android.youtube.core.player.overlay;

import com.google.android.youtube.core.model.VastAd;

/**
 * Marks the ad playing before a video and offers to skip it.
 */
public interface AdOverlay extends Overlay {

  void setListener(AdOverlayListener listener);

  void showAd(VastAd ad);

  /**
   * @param positionMillis how far the ad has played
   * @param durationMillis the ad's length, 0 while unknown
   */
  void setProgress(int positionMillis, int durationMillis);

  void hide();

  boolean isShowing();
}
