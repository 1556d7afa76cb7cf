/*
 * Runnable posted by PlayerViewAdapter.setListener that wraps the remote UI listener and installs
 * the wrapper on the player view, on the handler's thread.
 */
package com.google.android.youtube.api.jar.client;

import com.google.android.youtube.api.service.aidl.PlayerUiListener;

final class SetViewListenerTask implements Runnable {
  final PlayerViewAdapter adapter;
  final PlayerUiListener listener;

  SetViewListenerTask(PlayerViewAdapter adapter,
      PlayerUiListener listener) {
    this.adapter = adapter;
    this.listener = listener;
  }

  public final void run() {
    // Storing the wrapper on the adapter before installing it lets the adapter's release detach it
    // later.
    this.adapter.remoteView = new RemoteViewListener(this.listener);
    this.adapter.playerView.setListener(this.adapter.remoteView);
  }
}
