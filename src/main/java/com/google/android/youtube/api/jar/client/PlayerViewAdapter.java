/*
 * Forwards player-UI client calls to the wrapped PlayerView by posting tasks to the handler.
 * setListener installs a RemoteViewListener on the view, and setFullscreen is applied as
 * keep-screen-on. release cuts the wrapper off from the remote listener, so later clicks are
 * ignored.
 */
package com.google.android.youtube.api.jar.client;

import android.os.Handler;

import com.google.android.youtube.api.service.aidl.PlayerUiListener;
import com.google.android.youtube.core.player.PlayerView;
import com.google.android.youtube.core.utils.Preconditions;

public final class PlayerViewAdapter extends PlayerUiClientStub {
  final PlayerView playerView;
  private final Handler handler;
  /**
   * Written by SetViewListenerTask on the handler's thread; null until then and after release.
   */
  RemoteViewListener remoteView;
  
  public PlayerViewAdapter(PlayerView view, Handler handler) {
    this.playerView = Preconditions.checkNotNull(view, "target cannot be null");
    this.handler = Preconditions.checkNotNull(handler, "uiHandler cannot be null");
  }

  public final void release() {
    if (remoteView != null) {
      remoteView.release();
      remoteView = null;
    }
  }

  @Override
  public final void setListener(PlayerUiListener listener) {
    handler.post(new SetViewListenerTask(this, listener));
  }

  @Override
  public final void setFullscreen(boolean fullscreen) {
    // Fullscreen true keeps the screen on and false lets it turn off; only that setting is
    // changed.
    handler.post(new KeepScreenOnTask(this, fullscreen));
  }
}
