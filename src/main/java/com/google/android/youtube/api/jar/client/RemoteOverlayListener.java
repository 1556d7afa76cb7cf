/*
 * Adapts the local OverlayListener to a LiveOverlayListener by forwarding onDismiss; after
 * release, dismissals are ignored.
 */
package com.google.android.youtube.api.jar.client;

import android.os.RemoteException;

import com.google.android.youtube.api.service.aidl.LiveOverlayListener;
import com.google.android.youtube.core.player.overlay.OverlayListener;
import com.google.android.youtube.core.utils.Preconditions;

final class RemoteOverlayListener implements OverlayListener {
  private LiveOverlayListener listener;

  public RemoteOverlayListener(LiveOverlayListener listener) {
    this.listener = Preconditions.checkNotNull(listener, "service cannot be null");
  }

  public final void release() {
    listener = null;
  }

  @Override
  public final void onDismiss() {
    // Reading the field once keeps the null check and the call on the same reference if release
    // runs in between.
    LiveOverlayListener overlayListener = listener;
    if (overlayListener != null) {
      try {
        overlayListener.onDismiss();
      } catch (RemoteException e) {
        // The override cannot declare RemoteException, so a failed remote call is rethrown
        // unchecked.
        throw new IllegalStateException(e);
      }
    }
  }
}
