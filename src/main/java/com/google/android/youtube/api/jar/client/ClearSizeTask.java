/*
 * Runnable that sets the player's cached width and height to -1, posted by
 * RemoteEmbeddedPlayerListener when playback pauses.
 */
package com.google.android.youtube.api.jar.client;

final class ClearSizeTask implements Runnable {
  final RemoteEmbeddedPlayerListener listener;

  ClearSizeTask(RemoteEmbeddedPlayerListener listener) {
    this.listener = listener;
  }

  public final void run() {
    listener.player.cachedWidth = -1;
    listener.player.cachedHeight = -1;
  }
}
