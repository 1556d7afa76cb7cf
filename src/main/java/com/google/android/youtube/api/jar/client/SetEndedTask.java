/*
 * Calls setEnded on the overlay that the holder has when run executes; no arguments are captured.
 */
package com.google.android.youtube.api.jar.client;

final class SetEndedTask
  implements Runnable
{
  final ControllerOverlayHolder holder;

  SetEndedTask(ControllerOverlayHolder holder)
  {
    this.holder = holder;
  }

  @Override
  public final void run()
  {
    this.holder.overlay.setEnded();
  }
}
