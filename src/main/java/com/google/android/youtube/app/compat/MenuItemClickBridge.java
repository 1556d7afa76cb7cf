/*
 * Forwards platform menu item clicks to the app's listener. Each clicked item is wrapped in a new
 * CompatMenuItem, and the listener's answer is returned.
 */
package com.google.android.youtube.app.compat;

import android.view.MenuItem;

final class MenuItemClickBridge implements MenuItem.OnMenuItemClickListener {

  private final OnCompatMenuItemClickListener listener;

  MenuItemClickBridge(OnCompatMenuItemClickListener listener) {
    this.listener = listener;
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    return listener.onMenuItemClick(new CompatMenuItem(item));
  }
}
