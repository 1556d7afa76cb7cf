/*
 * Takes live-overlay client calls and forwards each one to the wrapped PlayerOverlay by posting a
 * task to the handler, so the overlay is touched only on that handler's thread. setListener wraps
 * the given listener in a RemoteOverlayListener, which is kept in remoteOverlay and installed on
 * the overlay. release cuts that wrapper off from the remote listener, so later dismissals are
 * dropped.
 */
package com.google.android.youtube.api.jar.client;

import android.os.Handler;

import com.google.android.youtube.api.service.aidl.LiveOverlayListener;
import com.google.android.youtube.core.player.overlay.PlayerOverlay;
import com.google.android.youtube.core.utils.Preconditions;

public final class PlayerOverlayAdapter extends LiveOverlayClientStub {
  final PlayerOverlay overlay;
  private final Handler handler;
  /**
   * Written by SetOverlayListenerTask on the handler's thread; null before any listener is set and
   * after release.
   */
  RemoteOverlayListener remoteOverlay;
  
  public PlayerOverlayAdapter(PlayerOverlay overlay, Handler handler) {
    this.overlay = Preconditions.checkNotNull(overlay, "target cannot be null");
    this.handler = Preconditions.checkNotNull(handler, "uiHandler cannot be null");
  }

  public final void release() {
    if (remoteOverlay != null) {
      // Clearing the wrapper's listener turns its onDismiss into a no-op, even though the overlay
      // may still hold the wrapper.
      remoteOverlay.release();
      remoteOverlay = null;
    }
  }

  @Override
  public final void setListener(LiveOverlayListener listener) {
    handler.post(new SetOverlayListenerTask(this, listener));
  }

  @Override
  public final void seekTo(long time, boolean startInQ, boolean autoPlay) {
    handler.post(new ProgressTask(this, time, startInQ, autoPlay));
  }

  @Override
  public final void play() {
    handler.post(new PlayTask(this));
  }
}
