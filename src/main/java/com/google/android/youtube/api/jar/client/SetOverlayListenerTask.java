/*
 * Runnable posted by PlayerOverlayAdapter.setListener that wraps the remote listener and installs
 * the wrapper on the overlay, on the handler's thread.
 */
package com.google.android.youtube.api.jar.client;

import com.google.android.youtube.api.service.aidl.LiveOverlayListener;

final class SetOverlayListenerTask implements Runnable {
  final PlayerOverlayAdapter adapter;
  final LiveOverlayListener listener;

  SetOverlayListenerTask(PlayerOverlayAdapter adapter,
      LiveOverlayListener listener) {
    this.adapter = adapter;
    this.listener = listener;
  }

  public final void run() {
    // Storing the wrapper on the adapter before installing it lets the adapter's release detach it
    // later.
    this.adapter.remoteOverlay = new RemoteOverlayListener(this.listener);
    this.adapter.overlay.setListener(this.adapter.remoteOverlay);
  }
}
