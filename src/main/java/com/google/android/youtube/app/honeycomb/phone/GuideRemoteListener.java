/*
 * Forwards each change of the remote control to GuideLayer.applyRemoteControl, with the guide this
 * listener was built for, so the guide's remote item follows the remote's presence.
 */
package com.google.android.youtube.app.honeycomb.phone;

import com.google.android.youtube.app.remote.RemoteControl;
import com.google.android.youtube.app.remote.RemoteControlListener;

/**
 * Shows or hides the guide's remote item as the remote control comes and goes.
 */
final class GuideRemoteListener implements RemoteControlListener {

  final GuideLayer guide;

  GuideRemoteListener(GuideLayer guide) {
    this.guide = guide;
  }

  @Override
  public final void onRemoteControlChanged(RemoteControl remoteControl) {
    GuideLayer.applyRemoteControl(guide, remoteControl);
  }
}
