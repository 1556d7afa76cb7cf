/*
 * Defers a loadText call: the text and fullVideo flag are fixed at construction, while the target
 * overlay is looked up through the holder when run executes.
 */
package com.google.android.youtube.api.jar.client;

final class LoadTextTask
  implements Runnable
{
  final ControllerOverlayHolder holder;
  final String text;
  final boolean fullVideo;

  LoadTextTask(ControllerOverlayHolder holder, String text, boolean fullVideo)
  {
    this.holder = holder;
    this.text = text;
    this.fullVideo = fullVideo;
  }

  @Override
  public final void run()
  {
    this.holder.overlay.loadText(this.text, this.fullVideo);
  }
}
