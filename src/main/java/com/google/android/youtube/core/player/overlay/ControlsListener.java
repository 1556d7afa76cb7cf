package com.google.android.youtube.core.player.overlay;

/**
 * What the user does with the playback controls of a {@link DefaultControllerOverlay}.
 */
public interface ControlsListener {

  void onPlay();

  void onPause();

  void onToggleFullscreen(boolean fullscreen);

  void onShowControls();

  void onHideControls();
}
