/*
 * Base of sections that show one fixed view, such as a header, with no data item behind it. The
 * view type passed to the constructor decides whether that view may be recycled for other rows of
 * the same type.
 */
package com.google.android.youtube.core.adapter;

import android.widget.AdapterView;

/**
 * A section of exactly one item, a view without data.
 */
public abstract class SingleViewAdapter extends ItemAdapter {

  /**
   * The view is not recycled for other items.
   */
  public static final int DEFAULT_TYPE = AdapterView.ITEM_VIEW_TYPE_IGNORE;

  private final int type;

  public SingleViewAdapter(int type) {
    this.type = type;
  }

  @Override
  public final int getItemCount() {
    return 1;
  }

  /**
   * @return null: the item is the view alone
   */
  @Override
  public Object getItemAt(int position) {
    return null;
  }

  @Override
  public int getItemViewType(int position) {
    return type;
  }
}
