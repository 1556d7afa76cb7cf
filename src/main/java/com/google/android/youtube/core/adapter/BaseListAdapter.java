/*
 * Keeps an ordered list of items for a list view and tells its observers after each change.
 * Additions and replacement go through the overridable add, addAll, insert and set hooks, so a
 * subclass can adjust items while the public methods still notify. Removals and clear work on the
 * list directly and skip the hooks.
 */
package com.google.android.youtube.core.adapter;

import android.widget.BaseAdapter;

import com.google.android.youtube.core.utils.Predicate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A list-backed adapter. The public mutators change the list through the protected hooks
 * ({@link #add}, {@link #addAll}, {@link #insert}, {@link #set}), which subclasses may override,
 * and then notify the observers. Items are compared with equals.
 */
public abstract class BaseListAdapter extends BaseAdapter implements ContentAdapter {

  /**
   * Kept in insertion order and may hold duplicates; removeItem and replace act only on the first
   * equal item.
   */
  private final List items = new ArrayList();

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Ids are positions, so an item's id changes when an earlier item is inserted or removed.
    return position;
  }

  protected void add(Object item) {
    items.add(item);
  }

  /**
   * Adds each item through {@link #add(Object)}.
   */
  protected void addAll(Iterable newItems) {
    // Calling add for each item, instead of the list's addAll, keeps a subclass's add override in
    // effect for bulk additions.
    for (Object item : newItems) {
      add(item);
    }
  }

  protected void insert(int location, Object item) {
    items.add(location, item);
  }

  protected void set(int location, Object item) {
    items.set(location, item);
  }

  public void addItem(Object item) {
    add(item);
    notifyDataSetChanged();
  }

  public void addItems(Iterable newItems) {
    addAll(newItems);
    notifyDataSetChanged();
  }

  public void insertItem(int location, Object item) {
    insert(location, item);
    notifyDataSetChanged();
  }

  /**
   * Removes the first item equal to the given one.
   *
   * @return whether an item was removed
   */
  public boolean removeItem(Object item) {
    // List.remove(Object) compares with equals, so a null argument removes the first null;
    // observers are told only when something was removed.
    boolean removed = items.remove(item);
    if (removed) {
      notifyDataSetChanged();
    }
    return removed;
  }

  public void remove(Object item) {
    removeItem(item);
  }

  /**
   * Puts newItem in the place of the first item equal to item; does nothing when there is none.
   */
  public void replace(Object item, Object newItem) {
    int location = items.indexOf(item);
    if (location >= 0) {
      set(location, newItem);
      notifyDataSetChanged();
    }
  }

  /**
   * Removes every item the predicate applies to.
   */
  public void removeMatching(Predicate predicate) {
    boolean removed = false;
    // Removing through the iterator avoids the ConcurrentModificationException that removing
    // inside a for-each would throw; observers get one notification however many items go.
    for (Iterator it = items.iterator(); it.hasNext();) {
      if (predicate.apply(it.next())) {
        it.remove();
        removed = true;
      }
    }
    if (removed) {
      notifyDataSetChanged();
    }
  }

  public void clear() {
    // Notifies even when the list was already empty.
    items.clear();
    notifyDataSetChanged();
  }
}
