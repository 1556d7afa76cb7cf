/*
 * Turns a long press on a row into a click on the row's anchor view, so both gestures open the
 * same menu.
 */
package com.google.android.youtube.app.adapter;

import android.view.View;

/**
 * Opens a row's menu, as a tap on its anchor does.
 */
final class AnchorLongClickListener implements View.OnLongClickListener {

  private final View anchor;

  AnchorLongClickListener(View anchor) {
    this.anchor = anchor;
  }

  @Override
  public boolean onLongClick(View view) {
    // Returns whether the anchor had a click listener to run, which tells the framework whether
    // the long press was consumed.
    return anchor.performClick();
  }
}
