package com.google.android.youtube.app.adapter;

/**
 * Hears the paging state of a {@link PagedOutline}, to show it in a status row.
 */
public interface PagedOutlineListener {

  /** A page is loading. */
  void showLoadingStatus();

  /** More rows can be shown. */
  void showWorkingStatus();

  /** Loading a page failed while rows are shown; asking for more loads it again. */
  void showButtonError();

  /** The feed has no entries. */
  void showNoCommentsFound();

  /** All rows are shown. */
  void hideButtonStatus();

  /**
   * Loading the first page failed.
   *
   * @param clickable whether a tap retries
   */
  void showButtonMessage(String text, boolean clickable);
}
