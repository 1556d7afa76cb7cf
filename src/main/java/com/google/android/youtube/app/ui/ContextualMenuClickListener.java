/*
 * Opens the contextual menu when an attached view is clicked, placing the dialog relative to that
 * view's visible on-screen rectangle.
 */
package com.google.android.youtube.app.ui;

import android.graphics.Rect;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.google.androud.youtube.R;

final class ContextualMenuClickListener implements View.OnClickListener {

  final ContextualMenu menu;

  ContextualMenuClickListener(ContextualMenu menu) {
    this.menu = menu;
  }

  @Override
  public void onClick(View view) {
    if (menu.enabled) {
      Display display = menu.activity.getWindowManager().getDefaultDisplay();
      Rect anchorRect = new Rect();
      view.getGlobalVisibleRect(anchorRect);

      WindowManager.LayoutParams attributes = menu.dialog.getWindow().getAttributes();
      // Right-aligns the menu with the anchor, 4 px inward. Example: left 300, width 60 and menu
      // width 200 give x = 300 + 60 - 200 - 4 = 156.
      attributes.x = anchorRect.left + anchorRect.width() - attributes.width - 4;

      // Show the menu below the anchor, or above it when it would not fit on screen.
      if (anchorRect.bottom + menu.menuHeight > display.getHeight()) {
        // Example: display height 800, anchor top 650 and bottom 700, menuHeight 150. Then 700 +
        // 150 > 800, so y = 650 - 150 - 20 = 480. The background drawable changes to match the
        // side the menu appears on.
        attributes.y = anchorRect.top - menu.menuHeight - 20;
        menu.menuView.setBackgroundResource(R.drawable.bg_contextual_above);
      } else {
        attributes.y = anchorRect.bottom + 4;
        menu.menuView.setBackgroundResource(R.drawable.bg_contextual_below);
      }

      menu.dialog.getWindow().setAttributes(attributes);
      menu.activity.showDialog(menu.dialogId);

      // The anchor is stored so a later row selection can pass its tag to the callback.
      menu.anchorView = view;
    }
  }
}
