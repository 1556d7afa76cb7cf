/*
 * Sets the player's ended flag when run from the handler's queue; this task only ever sets it to
 * true.
 */
package com.google.android.youtube.api.jar.client;

final class EndedTask implements Runnable {
  final RemoteEmbeddedPlayerListener listener;

  EndedTask(RemoteEmbeddedPlayerListener listener) {
    this.listener = listener;
  }

  public final void run() {
    listener.player.ended = true;
  }
}
