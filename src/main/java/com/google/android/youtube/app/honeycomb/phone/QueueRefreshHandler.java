/*
 * Delayed fallback for the remote queue screen. When message 1 arrives and the remote is still
 * connected, it shows the remote's current video ids in RemoteQueueLayer.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.os.Handler;
import android.os.Message;

import com.google.android.youtube.app.remote.RemoteControl.State;

final class QueueRefreshHandler extends Handler {
  final RemoteQueueLayer layer;

  QueueRefreshHandler(RemoteQueueLayer remoteQueueLayer) {
    this.layer = remoteQueueLayer;
  }

  @Override
  public final void handleMessage(Message msg) {
    // Called when we got a response back, but no change in the queue.
    switch (msg.what) {
      // RemoteQueueLayer posts this message 200 ms after connecting and removes it if
      // onQueueChanged comes first.
      case 1:
        if (layer.remoteControl.getState() == State.CONNECTED) {
          layer.showQueue(layer.remoteControl.getVideoIds());
        }
        break;
      default:
        break;
    }
  }
}
