/*
 * Finishes the fetch chain by posting the session notification with a square thumbnail for the
 * video. It gets the downloaded image from the thumbnail loader. If the download fails, the
 * notification is still shown, only without an image.
 */
package com.google.android.youtube.app.remote;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.android.youtube.core.L;
import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.model.Video;

final class ThumbnailCallback implements Callback {

  private final Video video;
  final RemoteSessionManager controller;

  public ThumbnailCallback(RemoteSessionManager controller, Video video) {
    this.controller = controller;
    this.video = video;
  }

  @Override
  public final void onError(Object request, Exception exception) {
    L.error("Error downloading thumbnail", exception);
    controller.connectionNotifier.show(video.id, video.title, null);
  }

  @Override
  public final void onResponse(Object request, Object response) {
    Bitmap thumbnail = (Bitmap) response;
    // Crop a centered square from the thumbnail.
    int rectSize = Math.min(thumbnail.getHeight() * 3 / 4,
        thumbnail.getWidth());
    thumbnail = Bitmap.createBitmap(
        thumbnail,
        (thumbnail.getWidth() - rectSize) / 2,
        (thumbnail.getHeight() - rectSize) / 2,
        rectSize, rectSize);
    controller.connectionNotifier.show(video.id, video.title,
        thumbnail);

    TextUtils.isEmpty(controller.remoteControl.getVideoId());
    controller.remoteControl.hasNext();
    controller.remoteControl.hasPrevious();
  }

}
