/*
 * Forwards each action from the remote panel's player controls to RemoteControlPanel, one call per
 * action, and drops the actions the panel has no use for.
 */
package com.google.android.youtube.app.ui;

import com.google.android.youtube.core.model.SubtitleTrack;
import com.google.android.youtube.core.player.overlay.ControllerListener;

/**
 * Hands what the user does with the remote panel's controls to the panel, which drives the remote
 * screen. The screen's control has no next or previous video, and the panel shows no fullscreen or
 * quality buttons, so those actions don't come.
 */
final class PanelControllerListener implements ControllerListener {

  private final RemoteControlPanel panel;

  PanelControllerListener(RemoteControlPanel panel) {
    this.panel = panel;
  }

  @Override
  public void onPlay() {
    // true asks the panel to play; onPause passes false to pause.
    panel.onPlayPause(true);
  }

  @Override
  public void onPause() {
    panel.onPlayPause(false);
  }

  @Override
  public void onSeekTo(int positionMillis) {
    panel.onSeekTo(positionMillis);
  }

  /**
   * Ignored, as are the fullscreen, quality, scrubbing and show or hide control events below.
   */
  @Override
  public void onNext() {
  }

  @Override
  public void onPrevious() {
  }

  @Override
  public void onReplay() {
    panel.onReplay();
  }

  @Override
  public void onRetry() {
    // A retry after an error restarts the video just as a replay does.
    panel.onReplay();
  }

  @Override
  public void onToggleFullscreen(boolean fullscreen) {
  }

  @Override
  public void onToggleHq() {
  }

  @Override
  public void onToggleCc() {
    panel.onToggleCc();
  }

  @Override
  public void onScrubbingStart() {
  }

  @Override
  public void onShowControls() {
  }

  @Override
  public void onHideControls() {
  }

  @Override
  public void onSubtitleTracksRequested() {
    panel.onSubtitleTracksRequested();
  }

  @Override
  public void onSelectSubtitleTrack(SubtitleTrack track) {
    panel.onSelectSubtitleTrack(track);
  }
}
