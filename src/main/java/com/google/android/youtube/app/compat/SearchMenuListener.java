/*
 * Two boolean callbacks that a search menu item consults before it changes state.
 */
package com.google.android.youtube.app.compat;

/**
 * Hears the search item's action view expand and collapse; returning true lets it go ahead.
 */
public interface SearchMenuListener {

  boolean onExpand();

  boolean onCollapse();
}
