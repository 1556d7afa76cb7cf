/*
 * Captures whether a quality toggle is supported and, when run, passes that flag to
 * setSupportsQualityToggle on the holder's current overlay.
 */
package com.google.android.youtube.api.jar.client;

final class SetSupportsQualityToggleTask
  implements Runnable
{
  final ControllerOverlayHolder holder;
  final boolean supportsToggle;

  SetSupportsQualityToggleTask(ControllerOverlayHolder holder, boolean supportsToggle)
  {
    this.holder = holder;
    this.supportsToggle = supportsToggle;
  }

  @Override
  public final void run()
  {
    this.holder.overlay.setSupportsQualityToggle(this.supportsToggle);
  }
}
