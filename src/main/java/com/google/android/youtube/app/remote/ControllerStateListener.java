/*
 * Adapts one remote control's events to MediaRouteManager: the link state goes along with the
 * control it came from, so the manager can tell which control connected or failed, and the volume
 * is forwarded as is. The player, video, queue and subtitle events are ignored.
 */
package com.google.android.youtube.app.remote;

import java.util.List;

/**
 * Tells the route manager of the remote control's link state and of the screen's volume.
 */
final class ControllerStateListener implements RemoteControlEventListener {
  final MediaRouteManager manager;
  final RemoteControl remoteControl;

  ControllerStateListener(MediaRouteManager manager, RemoteControl remoteControl) {
    this.manager = manager;
    this.remoteControl = remoteControl;
  }

  @Override
  public void onConnectionStateChanged(RemoteControl.State state) {
    manager.onControllerStateChanged(remoteControl, state);
  }

  @Override
  public void onVolumeChanged(int volume) {
    // No control is passed; the manager applies the volume to whichever of its user routes is
    // selected.
    manager.onVolumeChanged(volume);
  }

  // The route doesn't show the player, the video or the queue.

  @Override
  public void onAvailabilityChanged(boolean isAvailable) {
  }

  @Override
  public void onVideoChanged(String videoId) {
  }

  @Override
  public void onQueueChanged(List queue) {
  }

  @Override
  public void onCleared() {
  }

  @Override
  public void onPlayerStateChanged(RemoteControl.RemotePlayerState state) {
  }

  @Override
  public void onSubtitlesChanged(boolean enabled) {
  }
}
