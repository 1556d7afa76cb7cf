package com.google.android.youtube.app.ui;

import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.core.transfer.Transfer;
import com.google.android.youtube.core.utils.Preconditions;
import com.google.android.youtube.core.utils.Util;

/**
 * One row of the uploads list: exactly one of video or transfer is non-null, as each private
 * constructor sets one and leaves the other null.
 */
public final class UploadItem
{
  public final Transfer transfer;
  public final Video video;

  private UploadItem(Video paramVideo)
  {
    this.video = ((Video)Preconditions.checkNotNull(paramVideo, "video cannot be null"));
    this.transfer = null;
  }

  private UploadItem(Transfer paramTransfer)
  {
    this.transfer = ((Transfer)Preconditions.checkNotNull(paramTransfer, "transfer cannot be null"));
    this.video = null;
  }

  public static UploadItem fromTransfer(Transfer paramTransfer)
  {
    return new UploadItem(paramTransfer);
  }

  public static UploadItem fromVideo(Video paramVideo)
  {
    return new UploadItem(paramVideo);
  }

  @Override
  public final boolean equals(Object paramObject)
  {
    if ((paramObject instanceof UploadItem))
    {
      UploadItem localUploadItem = (UploadItem)paramObject;
      // Both fields must match, so a row built from a transfer never equals a row built from a
      // video.
      if ((Util.equal(this.video, localUploadItem.video)) && (Util.equal(this.transfer, localUploadItem.transfer)))
        return true;
    }
    return false;
  }

  public final boolean hasVideo()
  {
    return this.video != null;
  }

  @Override
  public final int hashCode()
  {
    int i;
    if (this.video == null)
      i = 0;
    else
      i = this.video.hashCode();
    // 527 is 31*17. For example, a video hash of 3 and no transfer give 31*530 = 16430.
    return 31 * (i + 527) + (this.transfer != null ? this.transfer.hashCode() : 0);
  }
}
