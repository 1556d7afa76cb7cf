/*
 * Adds each device found during discovery to the controller's discovered and combined lists, with
 * the name the controller holds for it, and announces it to listeners.
 */
package com.google.android.youtube.app.remote;

import com.google.android.ytremote.logic.DeviceListener;
import com.google.android.ytremote.model.DeviceInfo;

import java.util.Set;

final class DiscoveredDeviceListener implements DeviceListener {
  private final Set pendingDevices;
  final DeviceController controller;

  public DiscoveredDeviceListener(DeviceController controller, Set pendingDevices) {
    this.controller = controller;
    this.pendingDevices = pendingDevices;
  }

  @Override
  public void onDeviceFound(DeviceInfo deviceInfo) {
    String deviceName = controller.getNameFor(deviceInfo);
    deviceInfo = deviceInfo.withName(deviceName);
    DiscoveredDevice device = new DiscoveredDevice(deviceInfo);
    // A found device equal to one already known changes nothing except its removal from the
    // pending set.
    if (!controller.discoveredDevices.contains(device)) {
      // Another entry with the same SsdpId but not equal to this device is forgotten first, so one
      // id keeps only one entry.
      for (DiscoveredDevice d : controller.discoveredDevices) {
        if (d.getInfo().getSsdpId().equals(deviceInfo.getSsdpId())) {
          controller.forgetDevice(d);
          break;
        }
      }
      controller.discoveredDevices.add(device);
      controller.devices.add(device);
      controller.notifyDeviceAdded(device);
    }
    // The device leaves the pending set whether it was new or already known.
    pendingDevices.remove(device);
  }
}
