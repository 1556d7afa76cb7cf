/*
 * Stores the captured time in timeMillis, the same field PositionTask writes, so whichever of the
 * two tasks runs last sets the position.
 */
package com.google.android.youtube.api.jar.client;

/**
 * Keeps the position at which playback started or stopped, on the handler thread.
 */
final class PlayingChangedTask implements Runnable {
  final RemoteEmbeddedPlayerListener listener;
  final int time;

  PlayingChangedTask(RemoteEmbeddedPlayerListener listener, int time) {
    this.listener = listener;
    this.time = time;
  }

  public final void run() {
    listener.player.timeMillis = time;
  }
}
