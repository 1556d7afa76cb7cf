/*
 * Creates TransferRenderers that share one Context and one ContextualMenu. It also keeps a weak
 * map from each Transfer to the renderer currently bound to it, which TransferRenderer.bindView
 * fills in. updateTransfer uses that map to refresh a running transfer's progress in place.
 */
package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.youtube.app.ui.ContextualMenu;
import com.google.android.youtube.core.transfer.Transfer;
import com.google.android.youtube.core.utils.Preconditions;

import java.util.WeakHashMap;

public final class TransferRendererFactory extends BaseRendererFactory {

  final ContextualMenu contextualMenu;
  final Context context;
  /**
   * Weak keys let a Transfer's entry disappear once nothing else references the transfer. Lookups
   * use the Transfer's equals and hashCode.
   */
  final WeakHashMap renderers;

  public TransferRendererFactory(Context context, ContextualMenu contextualMenu) {
    this.context = Preconditions.checkNotNull(context, "context cannot be null");
    this.contextualMenu
        = Preconditions.checkNotNull(contextualMenu,
            "contextualMenu cannot be null");
    renderers = new WeakHashMap();
  }

  @Override
  public ViewBinder createRenderer(View view, ViewGroup root) {
    return new TransferRenderer(this, view);
  }

  public boolean updateTransfer(Transfer transfer) {
    // Only running transfers are refreshed. Any other status returns false, and so does a running
    // transfer with no bound row.
    if (transfer.status != Transfer.Status.RUNNING) {
      return false;
    }
    TransferRenderer renderer = (TransferRenderer) renderers.get(transfer);
    if (renderer != null) {
      renderer.updateProgress(transfer);
      return true;
    }
    return false;
  }
}
