/*
 * Matches videos whose edit URI equals that of the video held by the given
 * RemoveFromPlaylistCallback. Null videos and null edit URIs never match.
 */
package com.google.android.youtube.app.honeycomb.phone;

import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.core.utils.Predicate;

final class VideoEditUriFilter implements Predicate {
  final RemoveFromPlaylistCallback callback;

  VideoEditUriFilter(RemoveFromPlaylistCallback callback) {
    this.callback = callback;
  }

  @Override
  public final boolean apply(Object item) {
    Video video = (Video) item;
    return video != null && video.editUri != null &&
        video.editUri.equals(callback.video.editUri);
  }
}
