/*
 * Defers a setFullscreen call with a flag fixed at construction; the overlay is read from the
 * holder only when run executes.
 */
package com.google.android.youtube.api.jar.client;

final class SetFullscreenTask
  implements Runnable
{
  final ControllerOverlayHolder holder;
  final boolean fullscreen;

  SetFullscreenTask(ControllerOverlayHolder holder, boolean fullscreen)
  {
    this.holder = holder;
    this.fullscreen = fullscreen;
  }

  @Override
  public final void run()
  {
    this.holder.overlay.setFullscreen(this.fullscreen);
  }
}
