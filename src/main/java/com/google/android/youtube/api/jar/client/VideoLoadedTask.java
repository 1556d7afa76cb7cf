/*
 * Holds the playlist facts reported with a loaded video and, when run, copies them onto the player
 * that the listener refers to, so later reads of the player see the new video's position.
 */
package com.google.android.youtube.api.jar.client;

/**
 * Keeps the loaded video's place in its playlist, on the handler thread.
 */
final class VideoLoadedTask implements Runnable {
  final RemoteEmbeddedPlayerListener listener;
  final String videoId;
  final String playlistId;
  final boolean hasNext;
  final boolean hasPrevious;
  final int playlistIndex;
  final int playlistSize;

  VideoLoadedTask(RemoteEmbeddedPlayerListener listener, String videoId, String playlistId,
      boolean hasNext, boolean hasPrevious, int playlistIndex, int playlistSize) {
    this.listener = listener;
    this.videoId = videoId;
    this.playlistId = playlistId;
    this.hasNext = hasNext;
    this.hasPrevious = hasPrevious;
    this.playlistIndex = playlistIndex;
    this.playlistSize = playlistSize;
  }

  public final void run() {
    // The player is read from the listener at run time, not at construction, so the task applies
    // to whichever player the listener holds at that moment.
    RemoteEmbeddedPlayer player = listener.player;
    player.playlistId = playlistId;
    player.playlistIndex = playlistIndex;
    player.playlistSize = playlistSize;
    player.hasNext = hasNext;
    player.hasPrevious = hasPrevious;
    // Position and the ended flag are reset so the new video starts at 0 ms and not ended. Values
    // are copied unchecked, so index 2 of size 5 stays 2 and 5.
    player.timeMillis = 0;
    player.ended = false;
  }
}
