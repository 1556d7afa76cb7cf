/*
 * Wraps a platform menu item and forwards each call to it. Listeners are wrapped in bridge
 * classes, so callers see only CompatMenuItem and the app's listener types.
 */
package com.google.android.youtube.app.compat;

import android.view.MenuItem;
import android.view.View;

/**
 * An options menu item as the app's screens see it; wraps the platform item.
 */
public final class CompatMenuItem {

  private final MenuItem item;

  public CompatMenuItem(MenuItem item) {
    this.item = item;
  }

  public int getItemId() {
    return item.getItemId();
  }

  public void setVisible(boolean visible) {
    item.setVisible(visible);
  }

  public void setEnabled(boolean enabled) {
    item.setEnabled(enabled);
  }

  public View getActionView() {
    return item.getActionView();
  }

  public void setShowAsAction(int actionEnum) {
    item.setShowAsAction(actionEnum);
  }

  public void expandActionView() {
    item.expandActionView();
  }

  public void collapseActionView() {
    item.collapseActionView();
  }

  public void setOnMenuItemClickListener(OnCompatMenuItemClickListener listener) {
    // A null listener clears the platform listener instead of wrapping null in a bridge.
    item.setOnMenuItemClickListener(listener == null ? null : new MenuItemClickBridge(listener));
  }

  public void setOnActionExpandListener(SearchMenuListener listener) {
    // The expand listener works the same way: null removes it, and otherwise ActionExpandBridge
    // forwards to the search listener.
    item.setOnActionExpandListener(listener == null ? null : new ActionExpandBridge(listener));
  }
}
