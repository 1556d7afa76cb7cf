/*
 * Copies a rate captured at post time into the player's handler-side playbackRate, which is
 * separate from its volatile rate field.
 */
package com.google.android.youtube.api.jar.client;

final class PlaybackRateTask implements Runnable {
  final RemoteEmbeddedPlayerListener listener;
  final int rate;

  PlaybackRateTask(RemoteEmbeddedPlayerListener listener, int rate) {
    this.listener = listener;
    this.rate = rate;
  }

  public final void run() {
    listener.player.playbackRate = rate;
  }
}
