/*
 * Adapts the local ViewListener to a remote PlayerUiListener by forwarding onClick; after release,
 * clicks are ignored.
 */
package com.google.android.youtube.api.jar.client;

import android.os.RemoteException;

import com.google.android.youtube.api.service.aidl.PlayerUiListener;
import com.google.android.youtube.core.player.ViewListener;
import com.google.android.youtube.core.utils.Preconditions;

final class RemoteViewListener implements ViewListener {
  private PlayerUiListener listener;

  public RemoteViewListener(PlayerUiListener listener) {
    this.listener = Preconditions.checkNotNull(listener, "service cannot be null");
  }

  public final void release() {
    listener = null;
  }

  @Override
  public final void onClick() {
    // Reading the field once keeps the null check and the call on the same reference if release
    // runs in between.
    PlayerUiListener uiListener = listener;
    if (uiListener != null) {
      try {
        uiListener.onClick();
      } catch (RemoteException e) {
        // The override cannot declare RemoteException, so a failed remote call is rethrown
        // unchecked.
        throw new IllegalStateException(e);
      }
    }
  }
}
