/*
 * Wraps a platform menu. The wrapped menu is package-visible so CompatMenuInflater can inflate
 * into it.
 */
package com.google.android.youtube.app.compat;

import android.view.Menu;
import android.view.MenuItem;

/**
 * The options menu as the app's screens see it; wraps the platform menu.
 */
public final class CompatMenu {

  final Menu menu;

  public CompatMenu(Menu menu) {
    this.menu = menu;
  }

  /**
   * @return the item with the id, or null when the menu has none
   */
  public CompatMenuItem findItem(int id) {
    MenuItem item = menu.findItem(id);
    // A new wrapper is made on each call, so two finds of the same item give different objects.
    return item == null ? null : new CompatMenuItem(item);
  }

  public void removeItem(int id) {
    menu.removeItem(id);
  }
}
