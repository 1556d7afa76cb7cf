/*
 * Runnable posted by PlayerOverlayAdapter.seekTo that hands the captured time and both flags to
 * the overlay's seekTo on the handler's thread.
 */
package com.google.android.youtube.api.jar.client;

final class ProgressTask implements Runnable {
  final PlayerOverlayAdapter adapter;
  final boolean autoPlay;
  final boolean startInQ;
  final long time;

  ProgressTask(PlayerOverlayAdapter adapter, long time,
      boolean startInQ, boolean autoPlay) {
    this.adapter = adapter;
    this.time = time;
    this.startInQ = startInQ;
    this.autoPlay = autoPlay;
  }

  public final void run() {
    this.adapter.overlay.seekTo(this.time, this.startInQ, this.autoPlay);
  }
}
