/*
 * Declares what a paged controller drives. The controller hands over the adapter and a
 * PageRequestListener, calls showLoading before each request, and calls showPage, showEnd or
 * showError after it. The listener carries the scroll and retry requests back.
 */
package com.google.android.youtube.core.ui;

import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list that is filled page by page: it shows the items, whether a page is loading, the end of
 * the list and load errors, and asks for the next page when the user nears the end.
 */
public interface PagedView {

  void setAdapter(ListAdapter adapter);

  void setOnItemClickListener(AdapterView.OnItemClickListener listener);

  void setPageRequestListener(PageRequestListener listener);

  /**
   * A page request has started; this stays shown until the next showPage, showEnd or showError.
   */
  void showLoading();

  /** A page was shown and more may follow. */
  void showPage();

  /** There is nothing more to load; an empty list shows its empty text. */
  void showEnd();

  /** @param canRetry whether the user may ask to load again */
  void showError(CharSequence message, boolean canRetry);

  /**
   * Hears the user ask for more.
   */
  public interface PageRequestListener {

    /** The user scrolled near the end of the list. */
    void onNextPage();

    /** The user asked to load again after an error. */
    void onRetry();
  }
}
