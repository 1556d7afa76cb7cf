/*
 * Pairs a loaded video with the page request that returned it, so ItemNotifier can report both.
 */
package com.google.android.youtube.core.async.paging;

import com.google.android.youtube.core.async.GDataRequest;
import com.google.android.youtube.core.model.Video;

final class VideoEntry {

  public final GDataRequest request;
  public final Video video;

  public VideoEntry(GDataRequest request, Video video) {
    this.request = request;
    this.video = video;
  }

}
