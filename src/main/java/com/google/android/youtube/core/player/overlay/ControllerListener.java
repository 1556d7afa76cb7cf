/*
 * The controls report requests only; the overlay's playback state changes when its
 * ControllerOverlay setters are called, e.g. setPlaying after onPlay.
 */
package com.google.android.youtube.core.player.overlay;

import com.google.android.youtube.core.model.SubtitleTrack;

/**
 * What the user does with the controls of a {@link ControllerOverlay}.
 */
public interface ControllerListener {

  void onPlay();

  void onPause();

  void onSeekTo(int positionMillis);

  void onNext();

  void onPrevious();

  void onReplay();

  void onRetry();

  /**
   * Carries the wanted state, which is the opposite of the current one.
   */
  void onToggleFullscreen(boolean fullscreen);

  void onToggleHq();

  void onToggleCc();

  void onScrubbingStart();

  void onShowControls();

  void onHideControls();

  /**
   * The user opened the subtitle menu; the overlay waits for {@link
   * ControllerOverlay#setSubtitleTracks}.
   */
  void onSubtitleTracksRequested();

  void onSelectSubtitleTrack(SubtitleTrack track);
}
