/*
 * Paged video list helper for a playlist screen. Besides the paging done by its base class, it
 * copies each reported video count into PlaylistActivity and refreshes the count shown there.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.app.Activity;

import com.google.android.youtube.app.ui.PagedVideoListHelper;
import com.google.android.youtube.app.ui.VideoCountListener;
import com.google.android.youtube.core.ErrorHelper;
import com.google.android.youtube.core.adapter.BaseListAdapter;
import com.google.android.youtube.core.async.Requester;
import com.google.android.youtube.core.ui.PagedView;

final class PlaylistPageListener extends PagedVideoListHelper {
  final PlaylistActivity activity;

  /**
   * playlistActivity receives the counts, while activity is the one handed to the base class.
   */
  PlaylistPageListener(PlaylistActivity playlistActivity,
      Activity activity,
      PagedView pager,
      BaseListAdapter adapter,
      Requester featuredVideos,
      ErrorHelper errorHandler,
      boolean syndicated,
      VideoCountListener videoCountListener) {
    super(activity, pager, adapter, featuredVideos, errorHandler, true, videoCountListener);
    this.activity = playlistActivity;
  }

  @Override
  protected final void onVideoCount(int count) {
    // The count is stored before the display update, so later changes such as the decrement in
    // RemoveFromPlaylistCallback start from this value.
    activity.videoCount = count;
    activity.updateVideoCount(activity.videoCount);
  }
}
