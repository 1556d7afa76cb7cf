/*
 * Connects a section's observer calls to its list adapter, turning both changes and invalidations
 * into notifyDataSetChanged so the list reads its count and views again.
 */
package com.google.android.youtube.core.adapter;

import android.database.DataSetObserver;

/**
 * Redraws a {@link SectionAdapter}'s list when its section's rows change.
 */
final class SectionObserver extends DataSetObserver {

  private final SectionAdapter adapter;

  SectionObserver(SectionAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onChanged() {
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onInvalidated() {
    adapter.notifyDataSetChanged();
  }
}
