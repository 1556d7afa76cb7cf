package com.google.android.ytremote.logic;

import java.util.List;

/**
 * Stand-in for the TV pairing library: a phone in a screen's lounge (see {@link LoungeServer}),
 * told of the lounge as it changes, on the main thread.
 */
public interface LoungeListener {

  /** The phone joined the lounge, whose state it was just told. */
  void onConnected();

  /**
   * The screen's player: its state code (0 playing, 1 paused, 2 error, 3 ended, 4 stopped,
   * 5 buffering, 6 advertisement), its video (null for none), its position in milliseconds and
   * whether it shows subtitles.
   */
  void onPlayerStateChanged(int state, String videoId, int currentTime, boolean subtitlesEnabled);

  /** The lounge's queue, the video ids in order. */
  void onQueueChanged(List videoIds);

  void onVolumeChanged(int volume);

  /** The server's error by name, such as LoungeServerConnectionError; the phone is out. */
  void onError(String errorName);
}
