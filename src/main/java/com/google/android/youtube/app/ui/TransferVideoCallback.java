package com.google.android.youtube.app.ui;

import com.google.android.youtube.core.L;
import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.core.transfer.Transfer;

/**
 * Receives the video of a finished upload and puts it in place of that upload's transfer row.
 */
final class TransferVideoCallback
  implements Callback
{
  final UploadsListFragment owner;
  private final Transfer transfer;

  /**
   * The byte parameter is unused and only distinguishes this constructor from the private one.
   */
  TransferVideoCallback(UploadsListFragment paramUploadsListFragment, Transfer paramTransfer, byte paramByte)
  {
    this(paramUploadsListFragment, paramTransfer);
  }

  private TransferVideoCallback(UploadsListFragment paramUploadsListFragment, Transfer paramTransfer)
  {
    this.owner = paramUploadsListFragment;
    this.transfer = paramTransfer;
  }

  @Override
  public final void onError(Object paramObject, Exception paramException)
  {
    // A failed fetch is only logged, and the transfer row stays as it is.
    L.error("Failed to fetch video for the transfer of " + this.transfer.filePath + " to " + this.transfer.destination, paramException);
  }

  @Override
  public final void onResponse(Object paramObject1, Object paramObject2)
  {
    Video paramVideo = (Video)paramObject2;
    Video localVideo = UploadsListFragment.access$1500(this.owner, paramVideo, this.transfer);
    // The row is replaced only after duration and date have been filled in.
    UploadsListFragment.access$1600(this.owner, this.transfer, localVideo);
  }
}
