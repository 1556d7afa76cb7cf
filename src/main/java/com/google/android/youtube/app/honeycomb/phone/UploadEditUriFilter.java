/*
 * Matches upload list items whose video has the same edit URI as the activity's selected video.
 * Null items, items without a video, and videos with no edit URI never match.
 */
package com.google.android.youtube.app.honeycomb.phone;

import com.google.android.youtube.app.ui.UploadItem;
import com.google.android.youtube.core.utils.Predicate;

final class UploadEditUriFilter implements Predicate {

  final MyUploadsActivity activity;

  UploadEditUriFilter(MyUploadsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean apply(Object item) {
    UploadItem uploadItem = (UploadItem) item;
    return uploadItem != null && uploadItem.hasVideo() && uploadItem.video.editUri != null &&
        uploadItem.video.editUri.equals(activity.selectedVideo.editUri);
  }
}
