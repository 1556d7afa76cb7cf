/*
 * Handles the video-info step of the chain. On success it starts the thumbnail download for the
 * returned Video, stored in pendingCallback so that it can still be cancelled. On failure it
 * removes the notification and cancels anything pending.
 */
package com.google.android.youtube.app.remote;

import com.google.android.youtube.core.L;
import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.async.CancelableRequest;
import com.google.android.youtube.core.client.UriRequester;
import com.google.android.youtube.core.model.Video;

final class VideoInfoCallback implements Callback {
  final RemoteSessionManager controller;
  private final UriRequester thumbnailLoader;

  VideoInfoCallback(RemoteSessionManager controller, UriRequester thumbnailUriLoader) {
    this.controller = controller;
    this.thumbnailLoader = thumbnailUriLoader;
  }

  @Override
  public final void onError(Object request, Exception exception) {
    L.error("Error downloading video info", exception);
    controller.clearNotification();
    // Clearing pendingCallback here means a later disconnect has nothing stale to cancel.
    controller.disconnectPending();
  }

  @Override
  public final void onResponse(Object request, Object response) {
    Video video = (Video) response;
    controller.pendingCallback = CancelableRequest.create(new ThumbnailCallback(controller, video));
    // The new wrapper replaces the finished info request in pendingCallback; the loader is given
    // the video's high-quality thumbnail URI.
    thumbnailLoader.sendImpressionBeacon(video.hqThumbnailUri, controller.pendingCallback);
  }
}
