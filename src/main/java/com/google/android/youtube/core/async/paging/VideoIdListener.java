/*
 * Handles per-id fetch results for VideoIdIterator. On both paths it clears the pending loader and
 * commits requestedIndex as index, then calls the callback with the error or the fetched video.
 */
package com.google.android.youtube.core.async.paging;

import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.async.GDataRequest;
import com.google.android.youtube.core.model.Video;

final class VideoIdListener implements Callback {

  final VideoIdIterator iterator;

  VideoIdListener(VideoIdIterator iterator) {
    this.iterator = iterator;
  }

  @Override
  public final void onError(Object request, Exception exception) {
    GDataRequest gDataRequest = (GDataRequest) request;
    iterator.loader = null;
    // Index advances even on failure, so a following next() moves past the failed id instead of
    // retrying it.
    iterator.index = iterator.requestedIndex;
    iterator.callback.onError(gDataRequest, exception);
  }

  @Override
  public final void onResponse(Object request, Object response) {
    GDataRequest gDataRequest = (GDataRequest) request;
    Video video = (Video) response;
    iterator.loader = null;
    iterator.index = iterator.requestedIndex;
    iterator.callback.onResponse(gDataRequest, video);
  }

}
