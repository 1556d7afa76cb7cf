/*
 * Carries the fullscreen flag from the binder call to the handler thread. There, setFullscreen
 * stores it in the player's handler-side field, apart from the volatile copy.
 */
package com.google.android.youtube.api.jar.client;

final class FullscreenChangedTask implements Runnable {
  final RemoteEmbeddedPlayerListener listener;
  final boolean fullscreen;

  FullscreenChangedTask(RemoteEmbeddedPlayerListener listener,
      boolean fullscreen) {
    this.listener = listener;
    this.fullscreen = fullscreen;
  }

  /**
   * Applies the flag captured when onFullscreenChanged arrived, on the handler thread.
   */
  public final void run() {
    listener.player.setFullscreen(fullscreen);
  }
}
