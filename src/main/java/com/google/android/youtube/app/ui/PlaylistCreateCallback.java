/*
 * Lets the new playlist dialog pass the playlist it created back to its caller.
 */
package com.google.android.youtube.app.ui;

import com.google.android.youtube.core.model.Playlist;

/**
 * Told the playlist that the user just created in the new playlist dialog.
 */
public interface PlaylistCreateCallback {

  void onPlaylistCreated(Playlist playlist);
}
