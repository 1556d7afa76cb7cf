/*
 * Handles the result of removing one video from watch history. A failure is shown through the
 * activity's ErrorHelper. On success, the Video given at construction is removed from the
 * activity's adapter and a long confirmation toast appears.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.widget.Toast;

import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.core.utils.Util;
import com.google.androud.youtube.R;

final class RemoveFromHistoryCallback implements Callback {

  final WatchHistoryActivity activity;
  final Video video;

  RemoveFromHistoryCallback(WatchHistoryActivity activity, Video video) {
    this.activity = activity;
    this.video = video;
  }

  @Override
  public void onError(Object request, Exception e) {
    activity.errorHelper.showError(e);
  }

  @Override
  public void onResponse(Object request, Object response) {
    // Removes the Video captured at construction; the response object is not read.
    activity.videoAdapter.remove(video);
    Util.showToast(activity, R.string.remove_from_history_done, Toast.LENGTH_LONG);
  }
}
