package com.google.android.youtube.app.adapter;

import android.database.DataSetObserver;

/**
 * {@link PagedAdapter} Observer that propagates events from the wrapped BaseAdapter to
 * itself.
 */
final class PagedAdapterObserver extends DataSetObserver {

  final PagedAdapter pagedAdapter;

  /**
   * Creates a new {@link PagedAdapterObserver}
   * 
   * @param pagedAdapter The {@link PagedAdapter} that will be notified
   */
  PagedAdapterObserver(PagedAdapter pagedAdapter) {
    this.pagedAdapter = pagedAdapter;
  }

  @Override
  public void onChanged() {
    // Listeners of this adapter see the wrapped change and re-read the clamped count.
    pagedAdapter.notifyDataSetChanged();
  }

  @Override
  public void onInvalidated() {
    // Invalidation is forwarded the same way as a change.
    pagedAdapter.notifyDataSetInvalidated();
  }

}
