/*
 * Holds one CompatMenuInflater for the activity, made at construction. inflateMenu fills a
 * CompatMenu from a menu resource through it, and getMenuInflater returns that same instance.
 */
package com.google.android.youtube.app.compat;

import android.app.Activity;

/**
 * The activity's action bar support for the menu helpers: it fills their menus.
 */
public final class ActionBarCompat {

  private final CompatMenuInflater menuInflater;

  public ActionBarCompat(Activity activity) {
    this.menuInflater = new CompatMenuInflater(activity);
  }

  public CompatMenuInflater getMenuInflater() {
    return menuInflater;
  }

  public void inflateMenu(int menuRes, CompatMenu menu) {
    menuInflater.inflate(menuRes, menu);
  }
}
