package com.google.android.youtube.app.ui;

/**
 * Gives a {@link RemoteControlPanel} what plays on this device, to hand it over to a screen.
 */
public interface RemotePlaybackListener {

  /**
   * @return the id of the video of the local player, or null when none is loaded
   */
  String getVideoId();

  /**
   * @return the local player's position in milliseconds
   */
  int getPlaybackPosition();
}
