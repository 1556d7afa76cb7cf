/*
 * Fixes the enabled flag at construction and passes it to setCcEnabled on the holder's overlay,
 * fetched when run executes.
 */
package com.google.android.youtube.api.jar.client;

final class SetCcEnabledTask
  implements Runnable
{
  final ControllerOverlayHolder holder;
  final boolean enabled;

  SetCcEnabledTask(ControllerOverlayHolder holder, boolean enabled)
  {
    this.holder = holder;
    this.enabled = enabled;
  }

  @Override
  public final void run()
  {
    this.holder.overlay.setCcEnabled(this.enabled);
  }
}
