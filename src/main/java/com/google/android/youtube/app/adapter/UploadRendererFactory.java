/*
 * For each row, pairs a binder from the video renderer factory with a TransferRenderer over the
 * same view and root, and hands both to a DualItemRenderer. Progress updates go only through the
 * transfer factory.
 */
package com.google.android.youtube.app.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.youtube.core.transfer.Transfer;
import com.google.android.youtube.core.utils.Preconditions;

public final class UploadRendererFactory extends BaseRendererFactory {

  private final RendererFactory videoRendererFactory;
  private final TransferRendererFactory transferRendererFactory;

  public UploadRendererFactory(RendererFactory videoRendererFactory,
      TransferRendererFactory transferRendererFactory) {
    this.videoRendererFactory = Preconditions.checkNotNull(
        videoRendererFactory, "videoRendererFactory cannot be null");
    this.transferRendererFactory = Preconditions.checkNotNull(
        transferRendererFactory, "transferRendererFactory cannot be null");
  }

  @Override
  public ViewBinder createRenderer(View view, ViewGroup root) {
    // Both binders are created up front for every row, and each one's findViewById lookups run
    // against the same view.
    return new DualItemRenderer(this, view, root,
        videoRendererFactory.createRenderer(view, root),
        transferRendererFactory.createRenderer(view, root));
  }

  public boolean updateTransfer(Transfer transfer) {
    return transferRendererFactory.updateTransfer(transfer);
  }
}
