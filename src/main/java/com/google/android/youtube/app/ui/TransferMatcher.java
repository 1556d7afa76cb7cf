package com.google.android.youtube.app.ui;

import com.google.android.youtube.core.transfer.Transfer;
import com.google.android.youtube.core.utils.Predicate;

/**
 * Matches video rows whose id equals the transfer's video_id; while the transfer has no id, it
 * matches nothing.
 */
final class TransferMatcher
  implements Predicate
{
  private final Transfer transfer;

  TransferMatcher(Transfer paramTransfer)
  {
    this.transfer = paramTransfer;
  }

  @Override
  public final boolean apply(Object paramObject)
  {
    UploadItem localUploadItem = (UploadItem)paramObject;
    String str = this.transfer.outputExtras.getString("video_id");
    return (localUploadItem.hasVideo()) && (str != null) && (localUploadItem.video.id.equals(str));
  }
}
