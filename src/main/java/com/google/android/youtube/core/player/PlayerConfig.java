/*
 * Holds two flags fixed at construction, which the player code reads later; for example,
 * PlayerHelper.applySettings takes keepScreenOn from it.
 */
package com.google.android.youtube.core.player;

/**
 * How the player behaves; read once from the app's resources.
 */
public final class PlayerConfig {

  /**
   * Whether a playback that the user did not start (e.g. asked for by another app) may begin.
   */
  public final boolean autoplayAllowed;
  /**
   * Whether the screen stays on while a video plays.
   */
  public final boolean keepScreenOn;

  public PlayerConfig(boolean autoplayAllowed, boolean keepScreenOn) {
    this.autoplayAllowed = autoplayAllowed;
    this.keepScreenOn = keepScreenOn;
  }
}
