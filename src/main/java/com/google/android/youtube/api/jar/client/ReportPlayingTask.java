/*
 * Runnable posted by RemoteEmbeddedPlayerListener.reportPlaying that calls the player's
 * reportPlaying on the handler's thread.
 */
package com.google.android.youtube.api.jar.client;

final class ReportPlayingTask implements Runnable {
  final RemoteEmbeddedPlayerListener listener;

  ReportPlayingTask(RemoteEmbeddedPlayerListener listener) {
    this.listener = listener;
  }

  public final void run() {
    listener.player.reportPlaying();
  }
}
