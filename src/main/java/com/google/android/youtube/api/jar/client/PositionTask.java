/*
 * Writes the captured position into timeMillis, which it shares with PlayingChangedTask, so the
 * later of the two posted tasks wins.
 */
package com.google.android.youtube.api.jar.client;

/**
 * Keeps the position where buffering ended, on the handler thread.
 */
final class PositionTask implements Runnable {
  final RemoteEmbeddedPlayerListener listener;
  final int position;

  PositionTask(RemoteEmbeddedPlayerListener listener, int position) {
    this.listener = listener;
    this.position = position;
  }

  public final void run() {
    listener.player.timeMillis = position;
  }
}
