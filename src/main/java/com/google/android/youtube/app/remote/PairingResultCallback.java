/*
 * Wraps a pairing request's callback. On success, the paired device is added to the saved and
 * combined lists and announced before the caller is told. Errors are passed through together with
 * the PairingCode.
 */
package com.google.android.youtube.app.remote;

import com.google.android.youtube.core.async.Callback;
import com.google.android.ytremote.model.PairingCode;

final class PairingResultCallback implements Callback {
  final DeviceController controller;
  final Callback callback;

  PairingResultCallback(DeviceController controller, Callback callback) {
    this.controller = controller;
    this.callback = callback;
  }

  @Override
  public void onError(Object request, Exception e) {
    PairingCode code = (PairingCode) request;
    callback.onError(code, e);
  }

  @Override
  public void onResponse(Object request, Object response) {
    PairingCode code = (PairingCode) request;
    DiscoveredDevice device = (DiscoveredDevice) response;

    // a saved device equal to the new one but with another id is replaced
    DiscoveredDevice existingDevice = null;
    for (DiscoveredDevice d : controller.savedDevices) {
      // A saved device equal to the new one but with another id is removed and replaced. A match
      // with the same id is not removed.
      if (d.equals(device) && !d.getId().equals(device.getId())) {
        existingDevice = d;
        break;
      }
    }

    if (existingDevice != null) {
      controller.removeDevice(existingDevice);
    }
    controller.savedDevices.add(device);
    controller.devices.add(device);
    controller.notifyDeviceAdded(device);
    // The caller is called last, so it already sees the device in the controller's lists.
    callback.onResponse(code, device);
  }
}
