/*
 * Writes a Playlist's title into a row whose title view and container were found once by
 * ContextualPlaylistRendererFactory, and returns the container as the row view.
 */
package com.google.android.youtube.app.adapter;

import android.view.View;
import android.widget.TextView;

import com.google.android.youtube.core.model.Playlist;

final class ContextualPlaylistRenderer implements ViewBinder {

  final TextView title;
  final View container;
  final ContextualPlaylistRendererFactory factory;

  ContextualPlaylistRenderer(ContextualPlaylistRendererFactory factory, TextView title,
      View container) {
    this.factory = factory;
    this.title = title;
    this.container = container;
  }

  @Override
  public View bindView(int position, Object data) {
    Playlist playlist = (Playlist) data;
    // Layouts without a title view are allowed; the container is still returned.
    if (title != null) {
      title.setText(playlist.title);
    }

    return container;
  }
}
