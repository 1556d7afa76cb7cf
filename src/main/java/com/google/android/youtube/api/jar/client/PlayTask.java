/*
 * Keeps the adapter rather than the overlay, so the overlay field is read when the task runs, not
 * when it is built.
 */
package com.google.android.youtube.api.jar.client;

/**
 * Calls the overlay's play() on the handler thread.
 */
final class PlayTask implements Runnable {
  final PlayerOverlayAdapter adapter;

  PlayTask(PlayerOverlayAdapter adapter) {
    this.adapter = adapter;
  }

  public final void run() {
    this.adapter.overlay.play();
  }
}
