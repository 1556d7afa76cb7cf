/*
 * Handles the result of a device status request sent by ControllerHandler. The controller forgets
 * the device when the request fails or the returned status is anything other than 1 or 2;
 * otherwise the device is kept.
 */
package com.google.android.youtube.app.remote;

import com.google.android.youtube.core.async.Callback;
import com.google.android.ytremote.model.AppStatus;

final class DeviceVerifyCallback implements Callback {
  final DeviceController controller;
  private final DiscoveredDevice device;

  @Override
  public void onError(Object request, Exception exception) {
    this.controller.forgetDevice(this.device);
  }

  @Override
  public void onResponse(Object request, Object response) {
    int status = ((AppStatus) response).getStatus();
    if (status != 1 && status != 2) {
      this.controller.forgetDevice(this.device);
    }
  }

  public DeviceVerifyCallback(DeviceController controller, DiscoveredDevice device) {
    this.controller = controller;
    this.device = device;
  }
}
