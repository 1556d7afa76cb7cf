/*
 * Holds the showFullscreen flag given at construction and applies it through setShowFullscreen to
 * the holder's overlay when run executes.
 */
package com.google.android.youtube.api.jar.client;

final class SetShowFullscreenTask
  implements Runnable
{
  final ControllerOverlayHolder holder;
  final boolean showFullscreen;

  SetShowFullscreenTask(ControllerOverlayHolder holder, boolean showFullscreen)
  {
    this.holder = holder;
    this.showFullscreen = showFullscreen;
  }

  @Override
  public final void run()
  {
    this.holder.overlay.setShowFullscreen(this.showFullscreen);
  }
}
