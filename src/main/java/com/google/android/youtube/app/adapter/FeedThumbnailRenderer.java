/*
 * Feed video thumbnails, always sized by network status, since no fixed size is passed to the base
 * class. When a video carries none of the four thumbnail URIs checked, the video entry is
 * requested first through the API. A VideoEntryCallback then passes the fetched video to
 * loadEntryThumbnail. Any other video goes straight to the base class.
 */
package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.view.View;

import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.client.UriRequester;
import com.google.android.youtube.core.client.YouTubeApi;
import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.core.utils.NetworkStatus;
import com.google.android.youtube.core.utils.Preconditions;

/**
 * Video thumbnails of the subscription and live feeds, sized by network. A feed entry that comes
 * without thumbnails (a broadcast that has just started) is fetched in full first.
 */
public final class FeedThumbnailRenderer extends VideoThumbnailRendererFactory {

  private final YouTubeApi api;

  private FeedThumbnailRenderer(Context context, UriRequester requester,
      NetworkStatus networkStatus, YouTubeApi api) {
    super(context, requester, networkStatus, null);
    this.api = Preconditions.checkNotNull(api, "api cannot be null");
  }

  public static FeedThumbnailRenderer create(Context context, UriRequester requester,
      NetworkStatus networkStatus, YouTubeApi api) {
    // networkStatus must be checked here because the base class accepts null for it only when a
    // fixed size is given, and this class never gives one.
    Preconditions.checkNotNull(networkStatus, "networkStatus cannot be null");
    return new FeedThumbnailRenderer(context, requester, networkStatus, api);
  }

  @Override
  protected void loadVideoThumbnail(Video video, View imageView, Callback loadCallback) {
    if (video.defaultThumbnailUri == null && video.mqThumbnailUri == null
        && video.hqThumbnailUri == null && video.sdThumbnailUri == null) {
      api.requestString(video.id, new VideoEntryCallback(this, imageView, loadCallback));
    } else {
      super.loadVideoThumbnail(video, imageView, loadCallback);
    }
  }

  /**
   * Loads the thumbnail of the fetched entry.
   */
  void loadEntryThumbnail(Video video, View imageView, Callback loadCallback) {
    // This calls the base loader directly rather than the override, so a fetched entry that still
    // lacks thumbnails is not requested again.
    super.loadVideoThumbnail(video, imageView, loadCallback);
  }
}
