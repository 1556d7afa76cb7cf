/*
 * Forwards the action bar's menu visibility to ActionBarCallbacks, so an open menu locks the
 * controls and a closed one unlocks them.
 */
package com.google.android.youtube.app.compat;

import android.app.ActionBar;

final class MenuVisibilityListener implements ActionBar.OnMenuVisibilityListener {

  private final ActionBarCallbacks callbacks;

  MenuVisibilityListener(ActionBarCallbacks callbacks) {
    this.callbacks = callbacks;
  }

  @Override
  public void onMenuVisibilityChanged(boolean isVisible) {
    callbacks.onControlsLocked(isVisible);
  }
}
