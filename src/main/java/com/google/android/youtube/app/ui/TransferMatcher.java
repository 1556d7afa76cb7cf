/*
 * Predicate that matches upload rows holding the video a transfer produced, by comparing the row's
 * video id with the transfer's video_id output extra.
 */
package com.google.android.youtube.app.ui;

import com.google.android.youtube.core.transfer.Transfer;
import com.google.android.youtube.core.utils.Predicate;

final class TransferMatcher
  implements Predicate
{
  private final Transfer transfer;

  TransferMatcher(Transfer transfer)
  {
    this.transfer = transfer;
  }

  @Override
  public final boolean apply(Object item)
  {
    UploadItem uploadItem = (UploadItem)item;
    String videoId = this.transfer.outputExtras.getString("video_id");
    // Transfer-only rows, and transfers without a video_id, never match.
    return (uploadItem.hasVideo()) && (videoId != null) && (uploadItem.video.id.equals(videoId));
  }
}
