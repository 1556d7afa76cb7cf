/*
 * Captures a holder and a service listener so that a later run() can install a wrapped listener on
 * the holder's overlay, from whatever thread executes the task.
 */
package com.google.android.youtube.api.jar.client;

import com.google.android.youtube.api.service.aidl.ControllerOverlayListener;

final class SetControllerListenerTask implements Runnable {
  final ControllerOverlayHolder holder;
  final ControllerOverlayListener listener;

  SetControllerListenerTask(ControllerOverlayHolder holder, ControllerOverlayListener listener) {
    this.holder = holder;
    this.listener = listener;
  }

  /**
   * Wraps the service's listener and installs it; the holder keeps the wrapper for release().
   */
  public final void run() {
    // The field is assigned first, so the holder already refers to the wrapper by the time the
    // overlay receives it.
    holder.serviceListener = new ServiceOverlayListener(listener);
    holder.overlay.setListener(holder.serviceListener);
  }
}
