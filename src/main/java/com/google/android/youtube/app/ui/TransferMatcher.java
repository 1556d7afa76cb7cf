package com.google.android.youtube.app.ui;

import com.google.android.youtube.core.transfer.Transfer;
import com.google.android.youtube.core.utils.ItemMatcher;

/**
 * Matches video rows whose id equals the transfer's video_id; while the transfer has no id, it
 * matches nothing.
 */
final class TransferMatcher
  implements ItemMatcher
{
  private final Transfer transfer;

  TransferMatcher(Transfer paramTransfer)
  {
    this.transfer = paramTransfer;
  }

  @Override
  public final boolean matches(Object paramObject)
  {
    UploadItem localUploadItem = (UploadItem)paramObject;
    String str = this.transfer.outputExtras.getString("video_id");
    return (localUploadItem.hasVideo()) && (str != null) && (localUploadItem.video.id.equals(str));
  }
}
