/*
 * Runnable that tells the overlay's client about an error, but only when a client is set and the
 * overlay reports itself ready.
 */
package com.google.android.youtube.api.jar.client;

import android.os.RemoteException;

import com.google.android.youtube.player.internal.RuntimeRemoteException;

final class ReportErrorTask implements Runnable {
  final AdOverlay overlay;

  ReportErrorTask(AdOverlay overlay) {
    this.overlay = overlay;
  }

  public final void run() {
    if ((this.overlay.client != null) && (this.overlay.isReady())) {
      try {
        this.overlay.client.reportError();
      } catch (RemoteException e) {
        throw new RuntimeRemoteException(e);
      }
    }
  }
}
