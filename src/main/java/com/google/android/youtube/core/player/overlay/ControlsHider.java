/*
 * A Runnable that calls autoHide on its overlay, which posts and cancels it itself.
 */
package com.google.android.youtube.core.player.overlay;

/**
 * Hides the controls some time after they were last shown or used.
 */
final class ControlsHider implements Runnable {

  private final DefaultControllerOverlay overlay;

  ControlsHider(DefaultControllerOverlay overlay) {
    this.overlay = overlay;
  }

  @Override
  public void run() {
    overlay.autoHide();
  }
}
