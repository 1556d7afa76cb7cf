/*
 * Opens a tapped playlist from the My Playlists screen by passing its content URI to the
 * activity's navigator.
 */
package com.google.android.youtube.app.honeycomb.phone;

import com.google.android.youtube.app.ui.PlaylistClickListener;
import com.google.android.youtube.core.model.Playlist;

final class PlaylistSelectListener implements PlaylistClickListener {

  final MyPlaylistsActivity activity;

  PlaylistSelectListener(MyPlaylistsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onPlaylistClick(Playlist playlist) {
    activity.navigator.startPlaylist(playlist.contentUri, false);
  }
}
