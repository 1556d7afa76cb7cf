/*
 * Filters lounge callbacks by identity: RemoteControlImpl makes a new handler on each connect and
 * sets its eventHandler to null on disconnect or error, so only the latest handler's events pass.
 * Each callback checks isCurrent, then forwards the same arguments to the control's matching
 * method.
 */
package com.google.android.youtube.app.remote;

import com.google.android.ytremote.logic.LoungeListener;

import java.util.List;

/**
 * Passes what the lounge server reports to the remote control, while it is the control's
 * current lounge.
 */
final class LoungeEventHandler implements LoungeListener {
  final RemoteControlImpl controller;

  LoungeEventHandler(RemoteControlImpl controller) {
    this.controller = controller;
  }

  private boolean isCurrent() {
    // A reference comparison, not equals: once a handler is replaced or cleared, it stays silent
    // for good.
    return controller.eventHandler == this;
  }

  @Override
  public void onConnected() {
    if (isCurrent()) {
      controller.onConnected();
    }
  }

  @Override
  public void onPlayerStateChanged(int state, String videoId, int currentTime,
      boolean subtitlesEnabled) {
    if (isCurrent()) {
      controller.onPlayerStateChanged(state, videoId, currentTime, subtitlesEnabled);
    }
  }

  @Override
  public void onQueueChanged(List videoIds) {
    if (isCurrent()) {
      controller.onQueueChanged(videoIds);
    }
  }

  @Override
  public void onVolumeChanged(int volume) {
    if (isCurrent()) {
      controller.onVolumeChanged(volume);
    }
  }

  @Override
  public void onError(String errorName) {
    if (isCurrent()) {
      controller.onError(errorName);
    }
  }
}
