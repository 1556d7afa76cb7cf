package com.google.android.youtube.api.jar.client;

/**
 * Passes position, duration and buffered to setTimes in that order; the values are fixed at
 * construction.
 */
final class SetTimesTask
  implements Runnable
{
  final ControllerOverlayHolder holder;
  final int position;
  final int duration;
  final int buffered;

  SetTimesTask(ControllerOverlayHolder holder, int position, int duration, int buffered)
  {
    this.holder = holder;
    this.position = position;
    this.duration = duration;
    this.buffered = buffered;
  }

  @Override
  public final void run()
  {
    this.holder.overlay.setTimes(this.position, this.duration, this.buffered);
  }
}
