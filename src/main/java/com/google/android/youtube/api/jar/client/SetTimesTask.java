package com.google.android.youtube.api.jar.client;

/**
 * Passes start, end and position to setTimes in that order; the values are fixed at construction.
 */
final class SetTimesTask
  implements Runnable
{
  final ControllerOverlayHolder holder;
  final int start;
  final int end;
  final int position;

  SetTimesTask(ControllerOverlayHolder holder, int start, int end, int position)
  {
    this.holder = holder;
    this.start = start;
    this.end = end;
    this.position = position;
  }

  @Override
  public final void run()
  {
    this.holder.overlay.setTimes(this.start, this.end, this.position);
  }
}
