/*
 * Applies a volume reported by the screen, whether from the initial query or from an event, to the
 * controller.
 */
package com.google.android.youtube.app.remote;

import com.google.android.youtube.athome.app.common.VolumeCallback;

final class VolumeListener implements VolumeCallback {
  final AtHomeRemoteController controller;

  VolumeListener(AtHomeRemoteController controller) {
    this.controller = controller;
  }

  @Override
  public void onVolume(int volume) {
    volume = volume * 100 / 100;
    // Listeners are notified only when the reported volume differs from the stored one.
    if (this.controller.volume != volume) {
      this.controller.volume = volume;
      this.controller.notifyVolumeChanged(this.controller.volume);
    }
  }
}
