/*
 * Removes one video from a playlist in two steps. Once the user is authenticated, it sends a
 * remove request for the video's edit URI, and the same object then receives that request's
 * outcome. On success it drops the matching rows from the playlist adapter, lowers the activity's
 * video count by one and shows a toast. On failure it logs and shows the error. Both outcomes
 * re-enable the activity's list helper.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.app.Activity;
import android.widget.Toast;

import com.google.android.youtube.core.ErrorHelper;
import com.google.android.youtube.core.L;
import com.google.android.youtube.core.async.ActivityCallback;
import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.model.UserAuth;
import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.core.ui.AuthCallback;
import com.google.android.youtube.core.utils.Util;
import com.google.androud.youtube.R;

final class RemoveFromPlaylistCallback extends AuthCallback implements Callback {
  private final Activity context;

  final PlaylistActivity activity;
  final Video video;

  public RemoveFromPlaylistCallback(PlaylistActivity playlistActivity,
      Video video, Activity context, ErrorHelper errorHandler) {
    super(errorHandler);
    this.activity = playlistActivity;
    this.video = video;
    this.context = context;
  }

  @Override
  public final void onAuthenticated(UserAuth userAuth) {
    // ActivityCallback.create wraps this object, so onError and onResponse below receive the
    // result.
    activity.apiClient.removeUriAuth(video.editUri, userAuth, ActivityCallback.create(context, this));
  }

  @Override
  public final void onError(Object request, Exception exception) {
    L.error("Error deleting from playlist", exception);
    this.errorHelper.showError(exception);
    activity.listHelper.setEnabled(true);
  }

  @Override
  public final void onResponse(Object request, Object response) {
    Util.showToast(context, R.string.remove_from_playlist_done, Toast.LENGTH_LONG);
    // Rows are matched by edit URI through VideoEditUriFilter, which reads this callback's video.
    activity.videosAdapter.removeMatching(new VideoEditUriFilter(this));
    // Example: a count of 12 becomes 11 and is shown at once.
    activity.videoCount--;
    activity.updateVideoCount(activity.videoCount);
    activity.listHelper.setEnabled(true);
  }
}
