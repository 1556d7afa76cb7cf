/*
 * Removes a device the controller has been told is gone. The device is taken out of the discovered
 * or saved list depending on isDiscovered(), then out of devices, and then listeners are notified.
 */
package com.google.android.youtube.app.remote;

final class DeviceRemovalListener
  implements DeviceRemovalCallback
{
  final DeviceController controller;

  DeviceRemovalListener(DeviceController controller)
  {
    this.controller = controller;
  }

  @Override
  public void onDeviceRemoved(DiscoveredDevice device)
  {
    // A device not in devices is ignored, so a repeated removal notifies listeners only once.
    if (this.controller.devices.contains(device)) {
      if (device.isDiscovered())
        this.controller.discoveredDevices.remove(device);
      else {
        this.controller.savedDevices.remove(device);
      }
      this.controller.devices.remove(device);
      this.controller.notifyDeviceRemoved(device);
    }
  }
}
