/*
 * Runnable posted by PlayerViewAdapter.setFullscreen that applies the fullscreen flag as the
 * player view's keep-screen-on setting on the handler's thread.
 */
package com.google.android.youtube.api.jar.client;

final class KeepScreenOnTask implements Runnable {
  final PlayerViewAdapter adapter;
  final boolean keepScreenOn;

  KeepScreenOnTask(PlayerViewAdapter adapter, boolean keepScreenOn) {
    this.adapter = adapter;
    this.keepScreenOn = keepScreenOn;
  }

  public final void run() {
    this.adapter.playerView.setKeepScreenOn(this.keepScreenOn);
  }
}
