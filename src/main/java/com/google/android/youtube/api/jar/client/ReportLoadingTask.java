/*
 * Runnable posted by RemoteEmbeddedPlayerListener.reportLoading that calls the player's
 * reportLoading on the handler's thread.
 */
package com.google.android.youtube.api.jar.client;

final class ReportLoadingTask implements Runnable {
  final RemoteEmbeddedPlayerListener listener;

  ReportLoadingTask(RemoteEmbeddedPlayerListener listener) {
    this.listener = listener;
  }

  public final void run() {
    listener.player.reportLoading();
  }
}
