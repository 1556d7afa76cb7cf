/*
 * Lets the player side drive the controls. One of setLoading, setPlaying, setPaused or setEnded
 * sets the playback state, setTimes moves the clock and the time bar, and the other setters choose
 * which buttons show and how they look. reset brings the controls back to their state before any
 * video, ready for a new item.
 */
package com.google.android.youtube.core.player.overlay;

import android.view.KeyEvent;

import java.util.List;

/**
 * Playback controls drawn over a player, driven by whoever plays the video and reporting the
 * user's actions to a {@link ControllerListener}.
 */
public interface ControllerOverlay {

  /**
   * How much of the controls shows: all of them, only the time bar, or none.
   */
  enum Style {
    DEFAULT,
    MINIMAL,
    CHROMELESS
  }

  void setListener(ControllerListener listener);

  /**
   * Chooses how much of the controls can show; see Style.
   */
  void setStyle(Style style);

  /**
   * Shows or hides the control bar (the overlay itself stays).
   */
  void setControlsVisible(boolean visible);

  /**
   * Back to the state before any video: no text, times or tracks.
   */
  void reset();

  /**
   * @param text a line shown over the video, null for none
   * @param fullVideo whether it covers the whole video (a title) rather than a caption line
   */
  void loadText(String text, boolean fullVideo);

  void setLoading();

  void setPlaying();

  void setPaused();

  void setEnded();

  /**
   * Positions and lengths are in milliseconds.
   */
  void setTimes(int positionMillis, int durationMillis, int bufferedPercent);

  /**
   * Whether the user may seek at all.
   */
  void setScrubbingEnabled(boolean enabled);

  void setHasNext(boolean hasNext);

  void setHasPrevious(boolean hasPrevious);

  void setFullscreen(boolean fullscreen);

  /**
   * Whether the fullscreen button shows.
   */
  void setShowFullscreen(boolean show);

  /**
   * Whether the video has captions (the captions button shows).
   */
  void setHasCc(boolean hasCc);

  /**
   * Whether captions are turned on.
   */
  void setCcEnabled(boolean enabled);

  /**
   * Whether the quality button shows at all; setHQ says whether high quality is on.
   */
  void setSupportsQualityToggle(boolean supportsToggle);

  void setHQ(boolean hq);

  /**
   * Whether the high quality stream is HD, so the quality button says so.
   */
  void setHQisHD(boolean isHd);

  /**
   * @param tracks the {@link com.google.android.youtube.core.model.SubtitleTrack}s to choose from
   */
  void setSubtitleTracks(List tracks);

  /**
   * @param event the key event, or null when only the key code is known
   * @return whether the overlay acted on the key
   */
  boolean onKeyDown(int keyCode, KeyEvent event);

  /**
   * The partner of onKeyDown; returns whether the overlay claims the key.
   */
  boolean onKeyUp(int keyCode, KeyEvent event);
}
