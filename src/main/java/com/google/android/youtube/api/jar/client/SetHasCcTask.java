/*
 * Captures a flag and, on run, passes it to setHasCc of the overlay the holder has at that time.
 */
package com.google.android.youtube.api.jar.client;

final class SetHasCcTask
  implements Runnable
{
  final ControllerOverlayHolder holder;
  final boolean enabled;

  SetHasCcTask(ControllerOverlayHolder holder, boolean enabled)
  {
    this.holder = holder;
    this.enabled = enabled;
  }

  @Override
  public final void run()
  {
    this.holder.overlay.setHasCc(this.enabled);
  }
}
