/*
 * Adapts a BaseAdapter to the ItemAdapter section interface by passing count, item, view and
 * enabled lookups straight through, with the same positions.
 */
package com.google.android.youtube.core.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.google.android.youtube.core.utils.Preconditions;

/**
 * A section showing the rows of a {@link BaseAdapter}.
 */
public class AdapterOutline extends ItemAdapter {

  private final BaseAdapter adapter;

  /**
   * @param observe whether the adapter's changes are passed on to this section's observers
   */
  public AdapterOutline(BaseAdapter adapter, boolean observe) {
    // Fails early on a null adapter, since every method reads it.
    this.adapter = Preconditions.checkNotNull(adapter, "adapter cannot be null");
    if (observe) {
      // Changes in the adapter are passed on only when observe is true; the OutlineObserver is
      // given this section to notify.
      adapter.registerDataSetObserver(new OutlineObserver(this));
    }
  }

  @Override
  public int getItemCount() {
    return adapter.getCount();
  }

  @Override
  public Object getItemAt(int position) {
    return adapter.getItem(position);
  }

  @Override
  public View getItemView(int position, View convertView, ViewGroup parent) {
    // convertView is passed through unchanged, so the wrapped adapter recycles its own views.
    return adapter.getView(position, convertView, parent);
  }

  @Override
  public boolean isItemEnabled(int position) {
    return adapter.isEnabled(position);
  }
}
