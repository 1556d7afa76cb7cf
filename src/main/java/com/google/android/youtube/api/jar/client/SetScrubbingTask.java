/*
 * Captures a flag and, when run, passes it to setScrubbingEnabled on the holder's overlay as it is
 * at that moment.
 */
package com.google.android.youtube.api.jar.client;

final class SetScrubbingTask
  implements Runnable
{
  final ControllerOverlayHolder holder;
  final boolean enabled;

  SetScrubbingTask(ControllerOverlayHolder holder, boolean enabled)
  {
    this.holder = holder;
    this.enabled = enabled;
  }

  @Override
  public final void run()
  {
    this.holder.overlay.setScrubbingEnabled(this.enabled);
  }
}
