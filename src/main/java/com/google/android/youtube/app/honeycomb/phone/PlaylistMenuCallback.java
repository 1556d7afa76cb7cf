/*
 * Handles a contextual-menu choice on a playlist. The playlist is always stored as the activity's
 * selection, even when the action goes unhandled. The action whose id equals position opens the
 * delete dialog and returns true, and any other id returns false.
 */
package com.google.android.youtube.app.honeycomb.phone;

import com.google.android.youtube.app.ui.ContextualMenuCallback;
import com.google.android.youtube.core.model.Playlist;

final class PlaylistMenuCallback implements ContextualMenuCallback {

  final int position;
  final MyPlaylistsActivity activity;

  PlaylistMenuCallback(MyPlaylistsActivity activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  @Override
  public final boolean onItemSelected(int actionId, Object item) {
    Playlist playlist = (Playlist) item;
    activity.selectedPlaylist = playlist;
    if (actionId == position) {
      activity.showDialog(MyPlaylistsActivity.DELETE_PLAYLIST_DIALOG);
      return true;
    }
    return false;
  }
}
