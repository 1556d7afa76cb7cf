/*
 * Keeps a reference to the given track list, not a copy, so changes made to it before run are
 * seen; run hands it to setSubtitleTracks on the holder's overlay.
 */
package com.google.android.youtube.api.jar.client;

import java.util.List;

final class SetSubtitleTracksTask
  implements Runnable
{
  final ControllerOverlayHolder holder;
  final List tracks;

  SetSubtitleTracksTask(ControllerOverlayHolder holder, List tracks)
  {
    this.holder = holder;
    this.tracks = tracks;
  }

  @Override
  public final void run()
  {
    this.holder.overlay.setSubtitleTracks(this.tracks);
  }
}
