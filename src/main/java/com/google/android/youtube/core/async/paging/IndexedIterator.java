package com.google.android.youtube.core.async.paging;

/**
 * A paged iterator that also reports its position.
 */
public interface IndexedIterator extends PagedIterator {

  /**
   * @return the index of the current item.
   */
  int getIndex();

}
