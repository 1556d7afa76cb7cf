/*
 * Presents a wrapped BaseListAdapter as rows of numColumns cells for a plain list. getCount() and
 * getItem() translate rows to item positions. getView() builds each row from the wrapped adapter's
 * own item views, and each cell carries its item position in a tag so onClick() can report it.
 * Rows themselves are disabled, so only taps on cells count, and all list changes go to the
 * wrapped adapter.
 */
package com.google.android.youtube.app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.google.android.youtube.core.adapter.BaseListAdapter;
import com.google.android.youtube.core.utils.Predicate;
import com.google.android.youtube.core.utils.Preconditions;
import com.google.androud.youtube.R;

/**
 * Shows the items of a list adapter in rows of several columns and reports a tap on an item to
 * its {@link AdapterView.OnItemClickListener}, with a null parent and the item's position in the
 * wrapped adapter. Items added to or removed from this adapter go to the wrapped one.
 */
public final class ItemClickAdapter extends BaseListAdapter implements View.OnClickListener {

  private final Context context;
  private final BaseListAdapter adapter;
  private int numColumns = 1;
  private AdapterView.OnItemClickListener listener;

  private ItemClickAdapter(Context context, BaseListAdapter adapter) {
    this.context = Preconditions.checkNotNull(context, "context can't be null");
    this.adapter = Preconditions.checkNotNull(adapter, "adapter can't be null");
    adapter.registerDataSetObserver(new WrappedAdapterObserver(this));
  }

  public static ItemClickAdapter create(Activity activity, BaseListAdapter adapter) {
    return new ItemClickAdapter(activity, adapter);
  }

  public BaseListAdapter getWrappedAdapter() {
    return adapter;
  }

  public void setNumColumns(int numColumns) {
    // A count of 0 would make getCount() divide by zero.
    Preconditions.checkArgument(numColumns > 0, "numColumns must be > 0");
    if (this.numColumns != numColumns) {
      this.numColumns = numColumns;
      // Rows are redrawn only when the count actually changes, because a new count changes the
      // content of every row.
      notifyDataSetChanged();
    }
  }

  public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
    this.listener = listener;
  }

  /**
   * @return the number of rows
   */
  @Override
  public int getCount() {
    // Rounds up: 7 items in 3 columns make 3 rows, 6 items make 2, and no items make 0.
    return (adapter.getCount() + numColumns - 1) / numColumns;
  }

  /**
   * @return the first item of the row
   */
  @Override
  public Object getItem(int row) {
    return adapter.getItem(row * numColumns);
  }

  /**
   * Rows are not selectable as a whole; their items take the taps.
   */
  @Override
  public boolean isEnabled(int row) {
    return false;
  }

  @Override
  public boolean areAllItemsEnabled() {
    return false;
  }

  /**
   * A row is a horizontal layout of equal columns. The item views of a recycled row are given back
   * to the wrapped adapter when the item's view type allows recycling.
   */
  @Override
  public View getView(int row, View convertView, ViewGroup parent) {
    LinearLayout layout = (LinearLayout) convertView;
    // The row's tag holds its cell views from the last use, so they can be offered back to the
    // wrapped adapter.
    View[] cells = layout == null ? null : (View[]) layout.getTag();
    // A row built for another column count can't be reused, so a new one is made.
    if (cells == null || cells.length != numColumns) {
      layout = new LinearLayout(context);
      layout.setOrientation(LinearLayout.HORIZONTAL);
      cells = new View[numColumns];
      layout.setTag(cells);
    }
    layout.removeAllViews();
    // A weight sum equal to the column count keeps a short last row's cells at one column's width.
    // With 7 items in 3 columns, row 2 holds only item 6, at a third of the width.
    layout.setWeightSum(numColumns);
    int start = row * numColumns;
    int end = Math.min(start + numColumns, adapter.getCount());
    for (int i = 0; i < end - start; i++) {
      int position = start + i;
      int type = adapter.getItemViewType(position);
      View old = cells[i];
      // A cell is reused only for the view type it was made for, and never for a negative type
      // such as Adapter.IGNORE_ITEM_VIEW_TYPE.
      boolean recycle = old != null && type >= 0
          && Integer.valueOf(type).equals(old.getTag(R.id.item_click_view_type));
      View cell = adapter.getView(position, recycle ? old : null, layout);
      if (cell.getParent() != null) {
        // a header or footer gives the same view every time
        ((ViewGroup) cell.getParent()).removeView(cell);
      }
      cell.setTag(R.id.item_click_view_type, type);
      // onClick() reports the position tag; the type tag decides reuse the next time the row is
      // drawn.
      cell.setTag(R.id.item_click_position, position);
      cell.setOnClickListener(this);
      // Zero width with weight 1 splits the row into equal columns.
      layout.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
      cells[i] = cell;
    }
    return layout;
  }

  @Override
  public void onClick(View view) {
    int position = (Integer) view.getTag(R.id.item_click_position);
    // The count check drops taps on a cell whose item has since been removed. The wrapped
    // adapter's isEnabled() still applies to each item.
    if (listener != null && position < adapter.getCount() && adapter.isEnabled(position)) {
      listener.onItemClick(null, view, position, adapter.getItemId(position));
    }
  }

  @Override
  protected void add(Object item) {
    // Mutations go to the wrapped adapter; this adapter holds no items of its own.
    adapter.addItem(item);
  }

  @Override
  protected void addAll(Iterable items) {
    adapter.addItems(items);
  }

  @Override
  protected void insert(int location, Object item) {
    adapter.insertItem(location, item);
  }

  @Override
  protected void set(int location, Object item) {
    // Goes through the item now at that location and the wrapped adapter's replace().
    adapter.replace(adapter.getItem(location), item);
  }

  @Override
  public boolean removeItem(Object item) {
    return adapter.removeItem(item);
  }

  @Override
  public void replace(Object item, Object newItem) {
    adapter.replace(item, newItem);
  }

  @Override
  public void removeMatching(Predicate predicate) {
    adapter.removeMatching(predicate);
  }

  @Override
  public void clear() {
    adapter.clear();
  }
}
