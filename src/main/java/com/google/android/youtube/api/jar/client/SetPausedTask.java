/*
 * Calls setPaused on the holder's overlay as found at run time; only the holder is captured.
 */
package com.google.android.youtube.api.jar.client;

final class SetPausedTask
  implements Runnable
{
  final ControllerOverlayHolder holder;

  SetPausedTask(ControllerOverlayHolder holder)
  {
    this.holder = holder;
  }

  @Override
  public final void run()
  {
    this.holder.overlay.setPaused();
  }
}
