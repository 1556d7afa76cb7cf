package com.google.android.youtube.app.ui;

import com.google.android.youtube.core.model.Playlist;

/**
 * PlaylistListController only calls this with a non-null playlist.
 */
public interface PlaylistClickListener {

  /**
   * Called when a playlist is clicked
   *
   * @param playlist the clicked playlist
   */
  void onPlaylistClick(Playlist playlist);
}
