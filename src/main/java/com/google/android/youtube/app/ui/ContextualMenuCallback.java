package com.google.android.youtube.app.ui;

/**
 * Receives item picks together with the tag set in ContextualMenu.attachToView.
 */
public interface ContextualMenuCallback {

  /**
   * Menu item at position was selected.
   *
   * @param position the position of the menu item selected
   * @return true to dismiss the contextual menu, otherwise false
   */
  public boolean onItemSelected(int position, Object tag);
}
