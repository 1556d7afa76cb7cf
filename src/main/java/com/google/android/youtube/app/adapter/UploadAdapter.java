/*
 * An upload list adapter that forwards transfer updates to its UploadRendererFactory. When a bound
 * row accepted the update, it also replaces the matching UploadItem in the list.
 */
package com.google.android.youtube.app.adapter;

import android.content.Context;

import com.google.android.youtube.app.ui.UploadItem;
import com.google.android.youtube.core.transfer.Transfer;

public final class UploadAdapter extends HeaderFooterAdapter {

  private final UploadRendererFactory rendererFactory;

  public UploadAdapter(Context context, int itemLayoutId,
      UploadRendererFactory rendererFactory) {
    super(context, itemLayoutId, rendererFactory);
    this.rendererFactory = rendererFactory;
  }

  public boolean updateTransfer(Transfer transfer) {
    boolean updated = rendererFactory.updateTransfer(transfer);
    if (updated) {
      UploadItem updatedUploadItem = UploadItem.fromTransfer(transfer);
      // Every item must be an UploadItem. All items equal to the rebuilt one are replaced, not
      // only the first.
      for (int i = 0; i < getCount(); i++) {
        UploadItem uploadItem = (UploadItem) getItem(i);
        if (uploadItem.equals(updatedUploadItem)) {
          set(i, updatedUploadItem);
        }
      }
    }
    return updated;
  }
}
