/*
 * Handles the result of removing one video from watch later. A failure is shown through the
 * activity's ErrorHelper. On success, the video is removed from the adapter, a long toast confirms
 * it, and PrefetchService is started.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.widget.Toast;

import com.google.android.youtube.app.prefetch.PrefetchService;
import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.core.utils.Util;
import com.google.androud.youtube.R;

final class RemoveWatchLaterCallback implements Callback {

  final WatchLaterActivity activity;
  final Video video;

  RemoveWatchLaterCallback(WatchLaterActivity activity, Video video) {
    this.activity = activity;
    this.video = video;
  }

  @Override
  public void onError(Object request, Exception e) {
    activity.errorHelper.showError(e);
  }

  @Override
  public void onResponse(Object request, Object response) {
    activity.videoAdapter.remove(video);
    Util.showToast(activity, R.string.remove_watch_later_done, Toast.LENGTH_LONG);

    // Prefetch is started only after a successful removal; an error does not start it.
    PrefetchService.startPrefetch(activity);
  }
}
