/*
 * Adapts a tree of sections to the platform's list adapter. Counts, items, views and enabled
 * states are read from the root section, and the list is redrawn whenever that section's observers
 * fire. Only one section is watched at a time.
 */
package com.google.android.youtube.core.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

/**
 * Shows a section (see {@link ItemAdapter}) in a ListView, and redraws the list when the
 * section's rows change.
 */
public final class SectionAdapter extends BaseAdapter {

  private final SectionObserver observer = new SectionObserver(this);
  private ItemAdapter section;

  /**
   * Shows this section in place of the one shown before.
   */
  public void setSection(ItemAdapter section) {
    if (this.section != null) {
      // Unregistering the old section first keeps its later changes from redrawing a list that no
      // longer shows it.
      this.section.unregisterObserver(observer);
    }
    this.section = section;
    // A null section fails here, after the old one has already been dropped.
    section.registerObserver(observer);
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    // Before setSection the list is empty, so no other method is asked about a row yet.
    return section == null ? 0 : section.getCount();
  }

  @Override
  public Object getItem(int position) {
    return section.getItemAt(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    return section.getView(position, convertView, parent);
  }

  /** Rows of different sections have different layouts, so none is recycled. */
  @Override
  public int getItemViewType(int position) {
    return AdapterView.ITEM_VIEW_TYPE_IGNORE;
  }

  @Override
  public boolean areAllItemsEnabled() {
    // Returning false makes the list ask isEnabled for each row, so a section can mark rows such
    // as headers as not clickable.
    return false;
  }

  @Override
  public boolean isEnabled(int position) {
    return section.isItemEnabled(position);
  }
}
