/*
 * Fills a row's title and duration views with a MusicVideo's track name and formatted duration,
 * then returns the row view given at construction. Both views are looked up once, inside that row,
 * when the renderer is made.
 */
package com.google.android.youtube.app.adapter;

import android.view.View;
import android.widget.TextView;

import com.google.android.youtube.core.model.MusicVideo;
import com.google.android.youtube.core.utils.Util;
import com.google.androud.youtube.R;

/**
 * A {@link ViewBinder} for {@link MusicVideo} that shows its track name and duration.
 */
final class MusicVideoRenderer implements ViewBinder {

  private final View itemView;
  private final TextView titleText;
  private final TextView durationText;
  final RendererContext factory;

  @Override
  public View bindView(int position, Object data) {
    MusicVideo musicVideo = (MusicVideo) data;
    // A layout may omit either view; a missing one is skipped rather than causing a failure.
    if (titleText != null) {
      titleText.setText(musicVideo.trackName);
    }
    if (durationText != null) {
      durationText.setText(Util.formatDuration(musicVideo.duration));
    }
    return itemView;
  }

  public MusicVideoRenderer(RendererContext factory, View itemView) {
    this.factory = factory;

    this.itemView = itemView;
    this.titleText = (TextView) this.itemView.findViewById(R.id.title);
    this.durationText = (TextView) this.itemView.findViewById(R.id.duration);
  }

}
