/*
 * Defers a setStyle call with a ControllerOverlay.Style chosen at construction; the overlay that
 * receives it is read from the holder only when run executes.
 */
package com.google.android.youtube.api.jar.client;

import com.google.android.youtube.core.player.overlay.ControllerOverlay;

final class SetStyleTask
  implements Runnable
{
  final ControllerOverlayHolder holder;
  final ControllerOverlay.Style style;

  SetStyleTask(ControllerOverlayHolder holder, ControllerOverlay.Style style)
  {
    this.holder = holder;
    this.style = style;
  }

  @Override
  public final void run()
  {
    this.holder.overlay.setStyle(this.style);
  }
}
