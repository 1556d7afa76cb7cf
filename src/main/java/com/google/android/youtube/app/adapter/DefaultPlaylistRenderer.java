/*
 * Binds a Playlist's title into a default playlist row and returns the container view that
 * DefaultPlaylistRendererFactory found for it.
 */
package com.google.android.youtube.app.adapter;

import android.view.View;
import android.widget.TextView;

import com.google.android.youtube.core.model.Playlist;

final class DefaultPlaylistRenderer implements ViewBinder {

  final TextView title;
  final View container;
  final DefaultPlaylistRendererFactory factory;

  DefaultPlaylistRenderer(DefaultPlaylistRendererFactory factory, TextView title,
      View container) {
    this.factory = factory;
    this.title = title;
    this.container = container;
  }

  @Override
  public View bindView(int position, Object data) {
    Playlist playlist = (Playlist) data;
    // The title view may be absent from the layout; the row is still returned, just without text.
    if (title != null) {
      title.setText(playlist.title);
    }

    return container;
  }
}
