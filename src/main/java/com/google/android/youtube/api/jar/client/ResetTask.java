/*
 * Calls reset on the holder's current overlay when run; it carries no arguments.
 */
package com.google.android.youtube.api.jar.client;

final class ResetTask
  implements Runnable
{
  final ControllerOverlayHolder holder;

  ResetTask(ControllerOverlayHolder holder)
  {
    this.holder = holder;
  }

  @Override
  public final void run()
  {
    this.holder.overlay.reset();
  }
}
