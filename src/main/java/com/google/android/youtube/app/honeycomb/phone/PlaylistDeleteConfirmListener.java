/*
 * Confirmation dialog listener in which only the positive button starts the playlist delete
 * through the activity. Other buttons do nothing here.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.content.DialogInterface;

final class PlaylistDeleteConfirmListener implements DialogInterface.OnClickListener {

  final MyPlaylistsActivity activity;

  PlaylistDeleteConfirmListener(MyPlaylistsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    if (which == DialogInterface.BUTTON_POSITIVE) {
      activity.deletePlaylist();
    }
  }
}
