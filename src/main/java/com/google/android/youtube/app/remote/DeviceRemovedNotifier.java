/*
 * A Runnable that reports one removed device to every RemoteScreenListener in the controller's
 * listeners, in list order.
 */
package com.google.android.youtube.app.remote;

final class DeviceRemovedNotifier implements Runnable {
  final DeviceController controller;
  final DiscoveredDevice device;

  DeviceRemovedNotifier(DeviceController controller, DiscoveredDevice device) {
    this.controller = controller;
    this.device = device;
  }

  @Override
  public void run() {
    for (RemoteScreenListener listener : this.controller.listeners) {
      listener.onScreenRemoved(this.device);
    }
  }
}
