/*
 * Calls setPlaying on the overlay the holder points to when run executes; no other state is kept.
 */
package com.google.android.youtube.api.jar.client;

final class SetPlayingTask
  implements Runnable
{
  final ControllerOverlayHolder holder;

  SetPlayingTask(ControllerOverlayHolder holder)
  {
    this.holder = holder;
  }

  @Override
  public final void run()
  {
    this.holder.overlay.setPlaying();
  }
}
