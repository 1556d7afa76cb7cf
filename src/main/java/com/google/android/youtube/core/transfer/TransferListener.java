/*
 * UploadService calls these on its listeners. onTransferProgress also gets PENDING and FAILED
 * states, since every status other than COMPLETED and PAUSED goes there.
 */
package com.google.android.youtube.core.transfer;

/**
 * Hears the changes of the transfers of a {@link TransferController}.
 */
public interface TransferListener {

  /** The transfers are known; {@link TransferController#getTransfers()} lists them. */
  void onTransfersLoaded();

  void onTransferAdded(Transfer transfer);

  void onTransferProgress(Transfer transfer);

  void onTransferPaused(Transfer transfer);

  void onTransferCompleted(Transfer transfer);

  void onTransferCancelled(Transfer transfer);
}
