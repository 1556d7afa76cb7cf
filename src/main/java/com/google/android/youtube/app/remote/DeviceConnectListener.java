package com.google.android.youtube.app.remote;

import android.util.Pair;

import com.google.android.ytremote.logic.DeviceListener;
import com.google.android.ytremote.model.DeviceInfo;
import com.google.android.ytremote.model.SsdpId;

/**
 * Completes a pending connect when discovery reports the awaited SSDP id.
 */
final class DeviceConnectListener implements DeviceListener {
  final DeviceController controller;
  final ConnectCallback callback;
  final SsdpId deviceId;
  /** The connect timeout's message object, so finding the device can remove that message. */
  final Pair<SsdpId, ConnectCallback> timeout;

  DeviceConnectListener(DeviceController controller, SsdpId deviceId, ConnectCallback callback) {
    this.controller = controller;
    this.deviceId = deviceId;
    this.callback = callback;
    this.timeout = new Pair<SsdpId, ConnectCallback>(deviceId, callback);
  }

  @Override
  public void onDeviceFound(DeviceInfo deviceInfo) {
    // The verified flag lets only the first matching sighting report success.
    if (!this.controller.verifiedDevices.get(this.deviceId) && deviceInfo.getSsdpId().equals(this.deviceId)) {
      this.controller.verifiedDevices.put(this.deviceId, true);
      this.controller.handler.removeMessages(3, this.timeout);
      // Marked verified before this runs, so a timeout message already running finds true and
      // skips onFailure.
      this.callback.onConnected(new DiscoveredDevice(deviceInfo));
    }
  }
}
