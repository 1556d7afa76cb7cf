/*
 * Callback for the full-entry request FeedThumbnailRenderer makes for a video without thumbnails.
 * A response is cast to Video and its thumbnail loaded into the kept view. An error goes straight
 * to the kept load callback, so the row's loader hears either way.
 */
package com.google.android.youtube.app.adapter;

import android.view.View;

import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.model.Video;

/**
 * Receives a full video entry and loads its thumbnail.
 */
final class VideoEntryCallback implements Callback {

  private final FeedThumbnailRenderer owner;
  private final View imageView;
  private final Callback loadCallback;

  VideoEntryCallback(FeedThumbnailRenderer owner, View imageView, Callback loadCallback) {
    this.owner = owner;
    this.imageView = imageView;
    this.loadCallback = loadCallback;
  }

  @Override
  public void onResponse(Object request, Object response) {
    owner.loadEntryThumbnail((Video) response, imageView, loadCallback);
  }

  @Override
  public void onError(Object request, Exception exception) {
    loadCallback.onError(request, exception);
  }
}
