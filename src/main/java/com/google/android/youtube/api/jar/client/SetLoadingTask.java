/*
 * Calls setLoading, with no arguments, on the holder's overlay at the time run executes.
 */
package com.google.android.youtube.api.jar.client;

final class SetLoadingTask
  implements Runnable
{
  final ControllerOverlayHolder holder;

  SetLoadingTask(ControllerOverlayHolder holder)
  {
    this.holder = holder;
  }

  @Override
  public final void run()
  {
    this.holder.overlay.setLoading();
  }
}
