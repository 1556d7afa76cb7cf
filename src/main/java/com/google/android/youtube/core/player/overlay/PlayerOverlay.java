/*
 * DefaultLiveOverlay implements this: it shows its label on play and on autoplaying seeks outside
 * the queued part, and hides it on seeks into that part.
 */
package com.google.android.youtube.core.player.overlay;

/**
 * An overlay over a player that can start playback and seek, e.g. the one shown for a live
 * broadcast; it tells its listener when the user dismisses it.
 */
public interface PlayerOverlay {

  void setListener(OverlayListener listener);

  /**
   * @param startInQ whether the position lies in the part of the broadcast queued before now
   * @param autoPlay whether playback starts at once from there
   */
  void seekTo(long time, boolean startInQ, boolean autoPlay);

  void play();
}
