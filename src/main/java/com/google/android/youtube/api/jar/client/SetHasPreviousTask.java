/*
 * Stores hasPrevious when built and forwards it to setHasPrevious on the holder's overlay, which
 * is looked up only when run executes.
 */
package com.google.android.youtube.api.jar.client;

final class SetHasPreviousTask
  implements Runnable
{
  final ControllerOverlayHolder holder;
  final boolean hasPrevious;

  SetHasPreviousTask(ControllerOverlayHolder holder, boolean hasPrevious)
  {
    this.holder = holder;
    this.hasPrevious = hasPrevious;
  }

  @Override
  public final void run()
  {
    this.holder.overlay.setHasPrevious(this.hasPrevious);
  }
}
