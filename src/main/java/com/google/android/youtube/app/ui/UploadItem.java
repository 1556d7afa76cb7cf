/*
 * Row model for the uploads list that holds exactly one of a video or a transfer; each private
 * constructor null-checks the field it sets and leaves the other null. Equality and hashing
 * combine both fields, so a row built from a transfer equals any row built from an equal transfer,
 * which is how rows are found and replaced.
 */
package com.google.android.youtube.app.ui;

import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.core.transfer.Transfer;
import com.google.android.youtube.core.utils.Preconditions;
import com.google.android.youtube.core.utils.Util;

public final class UploadItem
{
  public final Transfer transfer;
  public final Video video;

  private UploadItem(Video video)
  {
    this.video = Preconditions.checkNotNull(video, "video cannot be null");
    this.transfer = null;
  }

  private UploadItem(Transfer transfer)
  {
    this.transfer = Preconditions.checkNotNull(transfer, "transfer cannot be null");
    this.video = null;
  }

  public static UploadItem fromTransfer(Transfer transfer)
  {
    return new UploadItem(transfer);
  }

  public static UploadItem fromVideo(Video video)
  {
    return new UploadItem(video);
  }

  @Override
  public final boolean equals(Object object)
  {
    if ((object instanceof UploadItem))
    {
      UploadItem other = (UploadItem)object;
      if ((Util.equal(this.video, other.video)) && (Util.equal(this.transfer, other.transfer)))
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
    int videoHash;
    if (this.video == null)
      videoHash = 0;
    else
      videoHash = this.video.hashCode();
    // With both fields null this would be 31 * 527 = 16337; a video row adds 31 times the video's
    // hash and a transfer row adds the transfer's hash, with int overflow wrapping.
    return 31 * (videoHash + 527) + (this.transfer != null ? this.transfer.hashCode() : 0);
  }
}
