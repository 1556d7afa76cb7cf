package com.google.android.youtube.app.ui;

/**
 * The returned value tells the list whether the long click was consumed.
 */
public interface PlaylistLongClickListener {

  /**
   * Called when a playlist is long clicked
   */
  boolean onPlaylistLongClick();
}
