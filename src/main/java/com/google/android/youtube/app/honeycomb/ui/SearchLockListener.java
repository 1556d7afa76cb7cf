/*
 * Forwards the search box's expand and collapse to the owning ActionBarMenuHelper's listener as
 * onControlsLocked(true) and onControlsLocked(false).
 */
package com.google.android.youtube.app.honeycomb.ui;

/**
 * Passes the search box's opening and closing to the helper's {@link ActionBarMenuListener}.
 */
final class SearchLockListener implements SearchListener {

  private final ActionBarMenuHelper owner;

  SearchLockListener(ActionBarMenuHelper owner) {
    this.owner = owner;
  }

  @Override
  public void onSearchExpanded() {
    // owner.listener is read at each event, not when this object is built.
    owner.listener.onControlsLocked(true);
  }

  @Override
  public void onSearchCollapsed() {
    owner.listener.onControlsLocked(false);
  }
}
