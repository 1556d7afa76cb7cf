/*
 * Turns MediaRouter volume requests for a route into volume changes on one RemoteControl, without
 * looking at which route asked.
 */
package com.google.android.youtube.app.remote;

import android.media.MediaRouter;

/**
 * Sets the screen's volume from the volume of its route.
 */
final class RouteVolumeListener extends MediaRouter.VolumeCallback {
  final RemoteControl remoteControl;

  RouteVolumeListener(RemoteControl remoteControl) {
    this.remoteControl = remoteControl;
  }

  @Override
  public void onVolumeSetRequest(MediaRouter.RouteInfo route, int volume) {
    // Absolute requests are passed through as given, with no clamping.
    remoteControl.setVolume(volume);
  }

  @Override
  public void onVolumeUpdateRequest(MediaRouter.RouteInfo route, int direction) {
    // The direction is added as a step and the sum is clamped to 0..100. At volume 98 a direction
    // of +5 gives 100; at 2 a direction of -5 gives 0.
    remoteControl.setVolume(Math.max(0, Math.min(100, remoteControl.getVolume() + direction)));
  }
}
