/*
 * Adapts the platform action-expand listener to a SearchMenuListener. It forwards expand and
 * collapse and returns the listener's answers, which the platform uses to allow or refuse the
 * change.
 */
package com.google.android.youtube.app.compat;

import android.view.MenuItem;

final class ActionExpandBridge implements MenuItem.OnActionExpandListener {

  private final SearchMenuListener listener;

  ActionExpandBridge(SearchMenuListener listener) {
    this.listener = listener;
  }

  @Override
  public boolean onMenuItemActionExpand(MenuItem item) {
    return listener.onExpand();
  }

  @Override
  public boolean onMenuItemActionCollapse(MenuItem item) {
    return listener.onCollapse();
  }
}
