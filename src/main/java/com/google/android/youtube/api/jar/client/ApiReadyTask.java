/*
 * When run from the handler's queue, marks the player's API as ready on that thread.
 */
package com.google.android.youtube.api.jar.client;

final class ApiReadyTask implements Runnable {
  final RemoteEmbeddedPlayerListener listener;

  ApiReadyTask(RemoteEmbeddedPlayerListener listener) {
    this.listener = listener;
  }

  public final void run() {
    listener.player.apiReady = true;
  }
}
