/*
 * Callbacks for the action bar's search box expanding and collapsing, one method for each.
 */
package com.google.android.youtube.app.honeycomb.ui;

/**
 * Hears the action bar's search box open and close.
 */
public interface SearchListener {

  void onSearchExpanded();

  void onSearchCollapsed();
}
