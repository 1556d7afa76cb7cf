/*
 * Defers setHQ with a flag fixed when built, applied to whatever overlay the holder has when run
 * executes.
 */
package com.google.android.youtube.api.jar.client;

final class SetHqTask
  implements Runnable
{
  final ControllerOverlayHolder holder;
  final boolean hq;

  SetHqTask(ControllerOverlayHolder holder, boolean hq)
  {
    this.holder = holder;
    this.hq = hq;
  }

  @Override
  public final void run()
  {
    this.holder.overlay.setHQ(this.hq);
  }
}
