/*
 * Groups the items of another section into rows of a fixed width, so each item here is one row and
 * subclasses build a row from the range getRowStart to getRowEnd. It observes the other section
 * and passes its changes on, so the row count follows the item count.
 */
package com.google.android.youtube.core.adapter;

import com.google.android.youtube.core.utils.Preconditions;

/**
 * Lays out the items of another section in rows of a fixed number of columns: each item of this
 * section is one row. Changes of the other section are passed on.
 */
public abstract class MultiColumnAdapter extends ItemAdapter {

  protected final ItemAdapter adapter;
  private final int columns;

  /**
   * @param rendererFactory the look of the rows; may be null
   */
  public MultiColumnAdapter(ItemAdapter adapter, ItemRendererFactory rendererFactory,
      int columns) {
    Preconditions.checkArgument(columns > 0, "columns must be > 0");
    this.adapter = Preconditions.checkNotNull(adapter, "adapter can't be null");
    this.columns = columns;
    setRenderer(rendererFactory);
    adapter.registerObserver(new OutlineObserver(this));
  }

  public final int getColumnCount() {
    return columns;
  }

  @Override
  public int getItemCount() {
    // Ceiling division: 7 items in 3 columns give (7 + 2) / 3 = 3 rows; a hidden or empty section
    // gives 0.
    return (adapter.getCount() + columns - 1) / columns;
  }

  /**
   * @return the position in the other section of the row's first item
   */
  public final int getRowStart(int row) {
    return row * columns;
  }

  /**
   * @return the position in the other section after the row's last item
   */
  public final int getRowEnd(int row) {
    // The last row may be short: with 7 items and 3 columns, row 2 spans 6 to min(9, 7) = 7.
    return Math.min(getRowStart(row) + columns, adapter.getCount());
  }
}
