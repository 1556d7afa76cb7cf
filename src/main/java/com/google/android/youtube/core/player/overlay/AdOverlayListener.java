/*
 * Receives the two things a user can do with a shown ad: skip it, or tap it.
 */
package com.google.android.youtube.core.player.overlay;

/**
 * What the user does with an ad shown by an {@link AdOverlay}.
 */
public interface AdOverlayListener {

  void onSkipAd();

  /**
   * The user tapped the ad, asking for the advertiser's page.
   */
  void onAdClicked();
}
