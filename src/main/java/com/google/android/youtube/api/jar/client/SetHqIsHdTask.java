/*
 * Forwards the isHd flag captured at construction to setHQisHD on the holder's overlay when run
 * executes.
 */
package com.google.android.youtube.api.jar.client;

final class SetHqIsHdTask
  implements Runnable
{
  final ControllerOverlayHolder holder;
  final boolean isHd;

  SetHqIsHdTask(ControllerOverlayHolder holder, boolean isHd)
  {
    this.holder = holder;
    this.isHd = isHd;
  }

  @Override
  public final void run()
  {
    this.holder.overlay.setHQisHD(this.isHd);
  }
}
