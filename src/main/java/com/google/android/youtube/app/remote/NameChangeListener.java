/*
 * Copies a screen name reported by the screen onto the controller's selected screen; the name is
 * ignored while no screen is selected.
 */
package com.google.android.youtube.app.remote;

import com.google.android.youtube.athome.app.common.ScreenNameCallback;

final class NameChangeListener implements ScreenNameCallback {
  final AtHomeRemoteController controller;

  NameChangeListener(AtHomeRemoteController controller) {
    this.controller = controller;
  }

  @Override
  public void onScreenName(String name) {
    if (this.controller.screen != null) {
      controller.screen.setName(name);
    }
  }
}
