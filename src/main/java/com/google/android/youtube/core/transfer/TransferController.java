package com.google.android.youtube.core.transfer;

import java.util.Map;

/**
 * Keeps the transfers and tells its listeners of their changes.
 */
public interface TransferController {

  /**
   * @return the transfers by file path
   */
  Map getTransfers();

  /**
   * Has the listeners told the current state of the transfer of that file.
   */
  void updateTransfer(String filePath);

  /**
   * Stops the transfer and forgets it.
   */
  void cancel(Transfer transfer);
}
