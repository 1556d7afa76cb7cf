/*
 * Joins several sections end to end into one run of rows, mapping a combined position to the child
 * that owns it and the position inside that child. A hidden child counts as zero rows, so both
 * lookups skip it. One observer, shared by all children, passes any child's change on to this
 * section's observers.
 */
package com.google.android.youtube.core.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * A section made of other sections, shown one after the other in the order given. Hidden
 * children take no rows.
 */
public class CompositeOutline extends ItemAdapter {

  private final ItemAdapter[] children;

  public CompositeOutline(ItemAdapter... children) {
    // Cloned so a later change to the caller's array can't shift the rows.
    this.children = children.clone();
    OutlineObserver observer = new OutlineObserver(this);
    for (ItemAdapter child : this.children) {
      child.registerObserver(observer);
    }
  }

  @Override
  public int getItemCount() {
    int count = 0;
    for (ItemAdapter child : children) {
      count += child.getCount();
    }
    return count;
  }

  @Override
  public Object getItemAt(int position) {
    ItemAdapter child = childAt(position);
    return child.getItemAt(position - startOf(child));
  }

  @Override
  public View getItemView(int position, View convertView, ViewGroup parent) {
    ItemAdapter child = childAt(position);
    return child.getView(position - startOf(child), convertView, parent);
  }

  @Override
  public int getItemViewType(int position) {
    ItemAdapter child = childAt(position);
    return child.getItemViewType(position - startOf(child));
  }

  @Override
  public boolean isItemEnabled(int position) {
    ItemAdapter child = childAt(position);
    return child.isItemEnabled(position - startOf(child));
  }

  /**
   * Subtracts each child's count until the position falls inside one: with counts 2, 0 and 3,
   * position 3 passes the first (3 - 2 = 1), skips the empty second, and lands at 1 in the third.
   */
  private ItemAdapter childAt(int position) {
    for (ItemAdapter child : children) {
      int count = child.getCount();
      if (position < count) {
        return child;
      }
      position -= count;
    }
    throw new IndexOutOfBoundsException("position " + position + " is past the last row");
  }

  /**
   * Sums the counts of the children before target: for the third child above this gives 2, and 3 -
   * 2 = 1 again.
   */
  private int startOf(ItemAdapter target) {
    int start = 0;
    for (ItemAdapter child : children) {
      if (child == target) {
        break;
      }
      start += child.getCount();
    }
    return start;
  }
}
