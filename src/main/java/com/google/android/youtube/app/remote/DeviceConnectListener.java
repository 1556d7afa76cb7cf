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

  DeviceConnectListener(DeviceController controller, SsdpId deviceId, ConnectCallback callback) {
    this.controller = controller;
    this.deviceId = deviceId;
    this.callback = callback;
  }

  @Override
  public void onDeviceFound(DeviceInfo deviceInfo) {
    // The verified flag lets only the first matching sighting report success.
    if (!this.controller.verifiedDevices.get(this.deviceId) && deviceInfo.getSsdpId().equals(this.deviceId)) {
      this.controller.verifiedDevices.put(this.deviceId, true);
      this.controller.handler.removeMessages(3, new Pair<SsdpId, ConnectCallback>(this.deviceId, this.callback));
      // Marked verified before this runs, so a late timeout message finds true and skips
      // onFailure.
      this.callback.onConnected(new DiscoveredDevice(deviceInfo));
    }
  }
}
