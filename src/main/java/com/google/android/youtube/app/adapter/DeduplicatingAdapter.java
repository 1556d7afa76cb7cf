/*
 * Wraps another BaseListAdapter and filters every addition through a set of items already seen, so
 * an item equal to an earlier one is dropped. Counts, items, ids and views are forwarded to the
 * wrapped adapter unchanged. Add, addAll, insert, clear and both remove methods keep the seen set
 * in step with the wrapped list, while replace and positional set throw
 * UnsupportedOperationException.
 */
package com.google.android.youtube.app.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.youtube.core.adapter.BaseListAdapter;
import com.google.android.youtube.core.utils.Preconditions;

import java.util.HashSet;
import java.util.LinkedList;

/**
 * Ensures an object is only contained in the wrapped container only once.
 */
public final class DeduplicatingAdapter extends BaseListAdapter {
  private final BaseListAdapter wrapped;
  /**
   * Membership relies on the items' equals and hashCode. The set is cleared together with the
   * wrapped adapter, so a cleared list accepts the same items again.
   */
  private final HashSet seen;

  public DeduplicatingAdapter(BaseListAdapter target) {
    this.wrapped = Preconditions.checkNotNull(target, "target cannot be null");
    seen = new HashSet();
  }

  @Override
  public int getCount() {
    return wrapped.getCount();
  }

  @Override
  public Object getItem(int position) {
    return wrapped.getItem(position);
  }

  @Override
  public long getItemId(int position) {
    return wrapped.getItemId(position);
  }

  @Override
  public void clear() {
    seen.clear();
    wrapped.clear();
  }

  @Override
  protected void addAll(Iterable items) {
    // Duplicates within one batch are dropped too, because seen is updated inside the loop. For
    // example, adding [a, b, a] when b was already seen passes only [a]. The wrapped adapter gets
    // a single addItems call, even when the filtered list is empty.
    LinkedList unique = new LinkedList();
    for (Object item : items) {
      if (!seen.contains(item)) {
        seen.add(item);
        unique.add(item);
      }
    }
    wrapped.addItems(unique);
  }

  @Override
  protected void add(Object item) {
    if (!seen.contains(item)) {
      seen.add(item);
      wrapped.addItem(item);
    }
  }

  @Override
  protected void insert(int location, Object item) {
    if (!seen.contains(item)) {
      seen.add(item);
      wrapped.insertItem(location, item);
    }
  }

  @Override
  public void remove(Object item) {
    // Unlike removeItem, this drops the item from seen and from the wrapped adapter without
    // checking membership, then notifies listeners itself.
    seen.remove(item);
    wrapped.remove(item);
    notifyDataSetChanged();
  }

  @Override
  public boolean removeItem(Object item) {
    // Membership is tested with equals through seen, but the scan needs the very same instance
    // (==) in the wrapped list. An equal but distinct object leaves both unchanged and returns
    // false.
    if (seen.contains(item)) {
      for (int i = 0; i < wrapped.getCount(); ++i) {
        if (wrapped.getItem(i) == item) {
          wrapped.remove(item);
          seen.remove(item);
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public void replace(Object item, Object newItem) {
    throw new UnsupportedOperationException();
  }

  @Override
  protected void set(int location, Object item) {
    throw new UnsupportedOperationException();
  }

  @Override
  public boolean isEmpty() {
    return wrapped.isEmpty();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    return wrapped.getView(position, convertView, parent);
  }

  @Override
  public boolean isEnabled(int position) {
    return wrapped.isEnabled(position);
  }

  @Override
  public boolean areAllItemsEnabled() {
    return wrapped.areAllItemsEnabled();
  }
}
