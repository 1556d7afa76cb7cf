/*
 * Connects the platform's observer calls to a section, treating both a change and an invalidation
 * as a change of the section's rows, which onChildChanged passes on.
 */
package com.google.android.youtube.core.adapter;

import android.database.DataSetObserver;

/**
 * Tells a section that a section or adapter it observes changed.
 */
public final class OutlineObserver extends DataSetObserver {

  private final ItemAdapter owner;

  public OutlineObserver(ItemAdapter owner) {
    this.owner = owner;
  }

  @Override
  public void onChanged() {
    owner.onChildChanged();
  }

  @Override
  public void onInvalidated() {
    owner.onChildChanged();
  }
}
