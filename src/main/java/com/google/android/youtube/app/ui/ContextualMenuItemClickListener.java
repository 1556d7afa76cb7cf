/*
 * Passes a selected row's position and the anchor's tag to the callback, and dismisses the menu
 * when it returns true. Selections are ignored when there is no callback or no anchor.
 */
package com.google.android.youtube.app.ui;

import android.view.View;
import android.widget.AdapterView;

final class ContextualMenuItemClickListener implements AdapterView.OnItemClickListener {

  final ContextualMenu menu;

  ContextualMenuItemClickListener(ContextualMenu menu) {
    this.menu = menu;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    if (menu.listener != null && menu.anchorView != null) {
      if (menu.listener.onItemSelected(position, menu.anchorView.getTag())) {
        menu.dismiss();
      }
    }
  }
}
