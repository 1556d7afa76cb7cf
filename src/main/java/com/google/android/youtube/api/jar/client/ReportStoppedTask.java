/*
 * Runnable posted by RemoteEmbeddedPlayerListener.reportStopped that calls the player's
 * reportStopped on the handler's thread.
 */
package com.google.android.youtube.api.jar.client;

final class ReportStoppedTask implements Runnable {
  final RemoteEmbeddedPlayerListener listener;

  ReportStoppedTask(RemoteEmbeddedPlayerListener listener) {
    this.listener = listener;
  }

  public final void run() {
    listener.player.reportStopped();
  }
}
