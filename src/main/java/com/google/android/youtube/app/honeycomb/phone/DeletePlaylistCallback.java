/*
 * Handles the result of a playlist delete request. On success, the selected playlist is removed
 * from the activity's list and a confirmation toast appears. On failure, the error is shown
 * through the activity's error helper.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.widget.Toast;

import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.utils.Util;
import com.google.androud.youtube.R;

final class DeletePlaylistCallback implements Callback {

  final MyPlaylistsActivity activity;

  DeletePlaylistCallback(MyPlaylistsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onError(Object request, Exception exception) {
    activity.errorHelper.showError(exception);
  }

  @Override
  public final void onResponse(Object request, Object response) {
    // The playlist removed is whatever selectedPlaylist holds when the response arrives.
    activity.playlistsAdapter.remove(activity.selectedPlaylist);
    Util.showToast(activity, R.string.delete_playlist_done, Toast.LENGTH_LONG);
  }
}
