/*
 * Reacts to a new playlist by asking MyPlaylistsActivity to refresh, so the list is fetched again
 * rather than the returned Playlist being inserted.
 */
package com.google.android.youtube.app.honeycomb.phone;

import com.google.android.youtube.app.ui.PlaylistCreateCallback;
import com.google.android.youtube.core.model.Playlist;

/**
 * Shows the playlist the user just created by loading the list again.
 */
final class PlaylistCreatedCallback implements PlaylistCreateCallback {

  final MyPlaylistsActivity activity;

  PlaylistCreatedCallback(MyPlaylistsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onPlaylistCreated(Playlist playlist) {
    activity.refresh();
  }
}
