/*
 * Serves both steps of a track's thumbnail load, keyed by the video id it was made for. A Video
 * response goes to the adapter's onVideo, which asks for the image, and a later Bitmap response
 * goes to onThumbnail.
 */
package com.google.android.youtube.app.ui;

import android.graphics.Bitmap;

import com.google.android.youtube.core.L;
import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.model.Video;

/**
 * Receives a track's video, then its thumbnail.
 */
final class TrackThumbnailCallback implements Callback {

  private final TracksAdapter adapter;
  private final String videoId;

  TrackThumbnailCallback(TracksAdapter adapter, String videoId) {
    this.adapter = adapter;
    this.videoId = videoId;
  }

  @Override
  public void onResponse(Object request, Object response) {
    if (response instanceof Video) {
      adapter.onVideo(videoId, (Video) response);
    } else if (response != null) {
      adapter.onThumbnail(videoId, (Bitmap) response);
    }
  }

  @Override
  public void onError(Object request, Exception exception) {
    // Only logged; the adapter keeps the load's entry, so the cell does not request again.
    L.warn("no thumbnail for track " + videoId + ": " + exception);
  }
}
