/*
 * Contextual menu handler for transfers on the uploads screen. Any selected item cancels that
 * transfer through the activity's transfer manager, whatever the menu id, and the selection is
 * reported as handled.
 */
package com.google.android.youtube.app.honeycomb.phone;

import com.google.android.youtube.app.ui.ContextualMenuCallback;
import com.google.android.youtube.core.transfer.Transfer;

final class TransferActionListener implements ContextualMenuCallback {

  final MyUploadsActivity activity;

  TransferActionListener(MyUploadsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onItemSelected(int id, Object item) {
    Transfer transfer = (Transfer) item;
    activity.transferManager.cancel(transfer);
    return true;
  }
}
