package com.google.android.youtube.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.google.android.youtube.core.utils.Preconditions;

/**
 * A wrapper that can provide paged loading of adapter items.
 * 
 * You can set a max limit for the number of items returned by this adapter.
 * Also, you can limit the number of items returned from the wrapped adapter. After those items
 * have been returned, you can ask the PagedAdapter to increase the number by one page and continue
 * showing items.
 * 
 */
public final class PagedAdapter extends BaseAdapter {

  private final BaseAdapter wrappedAdapter;
  private final int pageSize;
  private final int maxSize;
  private int visibleCount;

  /**
   * Creates a new {@link PagedAdapter}
   * 
   * @param wrappedAdapter The wrapped {@link BaseAdapter}
   * @param pageSize The page size in items
   * @param maxSize Maximum number of items to return
   * @param initialVisibleCount The initial number of items to expose from the wrapped
   *        {@link BaseAdapter}
   */
  public PagedAdapter(BaseAdapter wrappedAdapter, int pageSize, int maxSize,
      int initialVisibleCount) {
    // Only the page size must be positive. A maxSize of 0 is allowed and keeps the adapter empty.
    Preconditions.checkArgument(pageSize > 0, "pageSize should be > 0");
    this.pageSize = pageSize;
    Preconditions.checkArgument(maxSize >= 0, "maxSize should >= 0");
    this.maxSize = maxSize;
    Preconditions.checkArgument(initialVisibleCount >= 0, "initialVisibleCount should be >= 0");
    this.visibleCount = initialVisibleCount;
    this.wrappedAdapter = Preconditions.checkNotNull(wrappedAdapter, "wrappedAdapter cannot be null");

    // The wrapped adapter keeps a reference to this adapter through the observer, so its changes
    // are re-raised here and listeners re-read the clamped count.
    wrappedAdapter.registerDataSetObserver(new PagedAdapterObserver(this));
  }

  public BaseAdapter getWrappedAdapter() {
    return wrappedAdapter;
  }

  /**
   * Whether more items can be loaded
   * 
   * @return true if more items can be loaded
   */
  public boolean canLoadMore() {
    // Both limits must have room left. With maxSize 0, or once visibleCount reaches the wrapped
    // count, this stays false.
    return wrappedAdapter.getCount() > visibleCount && maxSize > visibleCount;
  }

  /**
   * Increases the number of items by a page, if there are more items in the wrapped adapter and we
   * are under the maximum number of items to load.
   * 
   * @return true if the number of visible items was increased
   */
  public boolean loadMore() {
    if (canLoadMore()) {
      // This may overshoot both the wrapped count and maxSize, because getCount clamps. For
      // example, with pageSize 20, maxSize 50 and visibleCount 40, this gives 60, and getCount
      // reports at most 50.
      visibleCount += pageSize;

      // And let the world know that something has changed
      notifyDataSetChanged();
      return true;
    } else {
      return false;
    }
  }

  @Override
  public int getCount() {
    // Count is the smallest of the wrapped count, visibleCount and maxSize. For example, 35
    // wrapped, 40 visible and max 30 gives 30.
    int count = Math.min(wrappedAdapter.getCount(), visibleCount);
    if (count >= maxSize) {
      count = maxSize;
    }
    return count;
  }

  @Override
  public Object getItem(int position) {
    // Only the upper bound is checked here. Positions map one to one onto the wrapped adapter,
    // with no offset.
    if (position >= getCount()) {
      throw new IndexOutOfBoundsException("position " + position + " should be < " + getCount());
    }
    return wrappedAdapter.getItem(position);
  }

  @Override
  public long getItemId(int position) {
    if (position >= getCount()) {
      throw new IndexOutOfBoundsException("position " + position + " should be < " + getCount());
    }
    return wrappedAdapter.getItemId(position);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    if (position >= getCount()) {
      throw new IndexOutOfBoundsException("position " + position + " should be < " + getCount());
    }
    return wrappedAdapter.getView(position, convertView, parent);
  }

  @Override
  public int getItemViewType(int position) {
    if (position >= getCount()) {
      throw new IndexOutOfBoundsException("position " + position + " should be < " + getCount());
    }
    return wrappedAdapter.getItemViewType(position);
  }

  @Override
  public int getViewTypeCount() {
    // Items keep their wrapped positions, so view types pass through unchanged.
    return wrappedAdapter.getViewTypeCount();
  }

  @Override
  public boolean areAllItemsEnabled() {
    return wrappedAdapter.areAllItemsEnabled();
  }

  @Override
  public boolean isEnabled(int position) {
    if (position >= getCount()) {
      throw new IndexOutOfBoundsException("position " + position + " should be < " + getCount());
    }
    return wrappedAdapter.isEnabled(position);
  }

}
