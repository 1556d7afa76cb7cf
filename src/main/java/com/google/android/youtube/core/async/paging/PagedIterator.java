package com.google.android.youtube.core.async.paging;

import com.google.android.youtube.core.async.Callback;

/**
 * Navigation calls only start work. The item or error arrives later through the callback given to
 * setCallback.
 */
public interface PagedIterator {

  /**
   * Starts more requests if necessary to supply the next item.
   */
  void next();

  /**
   * Starts more requests if necessary for the previous item.
   */
  void previous();

  /**
   * Starts more requests if necessary for the current item.
   */
  void reload();

  boolean hasNext();

  boolean hasPrevious();

  void setCallback(Callback callback);

  /**
   * Cancels all pending requests.
   */
  void cancel();

  /**
   * Creates a copy of this iterator over the same underlying request
   * parameters, starting from the first item.
   */
  PagedIterator copy();

}
