/*
 * Puts the fetched bitmap into the presenter's avatar view, or on error logs and falls back to the
 * missing-avatar drawable.
 */
package com.google.android.youtube.app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.youtube.core.L;
import com.google.android.youtube.core.async.Callback;
import com.google.androud.youtube.R;

/**
 * Callback that sets the fetched thumbnail as the channel avatar.
 */
final class ThumbnailCallback implements Callback {

  final VideoInfoPresenter videoInfo;

  ThumbnailCallback(VideoInfoPresenter videoInfo) {
    this.videoInfo = videoInfo;
  }

  @Override
  public void onError(Object request, Exception exception) {
    L.error("Error retrieving user thumbnail", exception);
    videoInfo.avatar.setImageBitmap(BitmapFactory.decodeResource(
        videoInfo.activity.getResources(), R.drawable.missing_avatar));
  }

  @Override
  public void onResponse(Object request, Object response) {
    // The response must be a Bitmap; any other object makes this cast throw.
    Bitmap bitmap = (Bitmap) response;
    videoInfo.avatar.setImageBitmap(bitmap);
  }
}
