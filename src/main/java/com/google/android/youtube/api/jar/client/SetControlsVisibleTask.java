/*
 * Carries one flag so that the holder's overlay can be shown or hidden later, on whatever thread
 * runs the task.
 */
package com.google.android.youtube.api.jar.client;

final class SetControlsVisibleTask implements Runnable {
  final ControllerOverlayHolder holder;
  final boolean visible;

  SetControlsVisibleTask(ControllerOverlayHolder holder, boolean visible) {
    this.holder = holder;
    this.visible = visible;
  }

  public final void run() {
    holder.overlay.setControlsVisible(visible);
  }
}
