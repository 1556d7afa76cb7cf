/*
 * TimeBar calls onScrubStart on touch down and onSeekTo on release or cancel, with a time between
 * 0 and max.
 */
package com.google.android.youtube.core.player.overlay;

/**
 * Told when the user drags the scrubber of a {@link TimeBar}.
 */
public interface TimeBarListener {

  void onScrubStart();

  /**
   * The scrubber was released at this time.
   */
  void onSeekTo(int milliseconds);
}
