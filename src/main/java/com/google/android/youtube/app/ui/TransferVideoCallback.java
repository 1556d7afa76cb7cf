/*
 * Receives the video fetched for a finished upload and fills in its duration and upload date from
 * the transfer. It then swaps the transfer's row in UploadsListFragment for the video. A failed
 * fetch is only logged, so the transfer row stays as it was.
 */
package com.google.android.youtube.app.ui;

import com.google.android.youtube.core.L;
import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.core.transfer.Transfer;

final class TransferVideoCallback
  implements Callback
{
  final UploadsListFragment owner;
  private final Transfer transfer;

  TransferVideoCallback(UploadsListFragment owner, Transfer transfer, byte unused)
  {
    this(owner, transfer);
  }

  private TransferVideoCallback(UploadsListFragment owner, Transfer transfer)
  {
    this.owner = owner;
    this.transfer = transfer;
  }

  @Override
  public final void onError(Object request, Exception exception)
  {
    L.error("Failed to fetch video for the transfer of " + this.transfer.filePath + " to " + this.transfer.destination, exception);
  }

  @Override
  public final void onResponse(Object request, Object response)
  {
    Video video = (Video)response;
    Video completedVideo = UploadsListFragment.fillInUploadDetails(this.owner, video, this.transfer);
    // Nothing changes if the transfer's row is no longer in the list.
    UploadsListFragment.replaceTransferWithVideo(this.owner, this.transfer, completedVideo);
  }
}
