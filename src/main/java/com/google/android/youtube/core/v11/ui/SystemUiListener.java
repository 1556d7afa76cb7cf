/*
 * Callbacks that a SystemUiHider makes: one on every bar visibility change, and one when the user
 * brings back bars it hid.
 */
package com.google.android.youtube.core.v11.ui;

/**
 * Told by a {@link SystemUiHider} when the system bars show or hide.
 */
public interface SystemUiListener {

  void onControlsVisibilityChanged(boolean shown);

  /**
   * The user brought back the hidden system bars, so the playback controls should show too.
   */
  void onPlaybackControlsShown();
}
