/*
 * Forwards both change and invalidation from the wrapped adapter to the owner's observers, so
 * views bound to the ItemClickAdapter refresh whenever the inner data changes.
 */
package com.google.android.youtube.app.ui;

import android.database.DataSetObserver;

/**
 * Redraws an {@link ItemClickAdapter} when the adapter it wraps changes.
 */
final class WrappedAdapterObserver extends DataSetObserver {

  private final ItemClickAdapter owner;

  WrappedAdapterObserver(ItemClickAdapter owner) {
    this.owner = owner;
  }

  @Override
  public void onChanged() {
    owner.notifyDataSetChanged();
  }

  @Override
  public void onInvalidated() {
    owner.notifyDataSetInvalidated();
  }
}
