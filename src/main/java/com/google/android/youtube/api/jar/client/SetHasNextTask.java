/*
 * Captures hasNext at construction and, when run, passes it to setHasNext on the overlay that the
 * holder references at that time.
 */
package com.google.android.youtube.api.jar.client;

final class SetHasNextTask
  implements Runnable
{
  final ControllerOverlayHolder holder;
  final boolean hasNext;

  SetHasNextTask(ControllerOverlayHolder holder, boolean hasNext)
  {
    this.holder = holder;
    this.hasNext = hasNext;
  }

  @Override
  public final void run()
  {
    this.holder.overlay.setHasNext(this.hasNext);
  }
}
