/*
 * Receives clicks on compat menu items and reports whether each click was consumed.
 */
package com.google.android.youtube.app.compat;

public interface OnCompatMenuItemClickListener {

  /**
   * @return true when the click is consumed
   */
  boolean onMenuItemClick(CompatMenuItem item);
}
