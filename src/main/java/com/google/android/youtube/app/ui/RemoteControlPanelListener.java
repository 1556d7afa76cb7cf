package com.google.android.youtube.app.ui;

/**
 * Told by a {@link RemoteControlPanel} when a remote screen takes over or gives back playback.
 */
public interface RemoteControlPanelListener {

  /**
   * A remote control was attached to or cleared from the panel.
   */
  void onRemoteChanged();

  /**
   * The panel covers the local player: the video plays on the remote screen.
   */
  void onPlayerHidden();

  /**
   * The panel went away: the local player shows again.
   */
  void onPlayerShown();
}
