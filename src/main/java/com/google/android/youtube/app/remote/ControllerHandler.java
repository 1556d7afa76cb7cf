/*
 * Runs the DeviceController's periodic work as Handler messages. Code 0 runs discovery every 5
 * seconds, code 1 refreshes the available screens every 5 seconds, code 2 checks the status of
 * each discovered device, and code 3 reports a connect attempt that timed out. Cases 0 and 1
 * reschedule themselves. Every message is dropped once controller.running is false, which also
 * ends both loops.
 */
package com.google.android.youtube.app.remote;

import android.os.Handler;
import android.os.Message;
import android.util.Pair;

import com.google.android.youtube.core.async.Requester;
import com.google.android.youtube.core.utils.NetworkStatus;
import com.google.android.ytremote.model.SsdpId;

import java.util.Set;

final class ControllerHandler extends Handler {
  final DeviceController controller;
  final NetworkStatus connectivity;
  final DeviceConnector connector;
  final RemoteSession session;
  final Requester requester;

  ControllerHandler(DeviceController controller, NetworkStatus connectivity, DeviceConnector connector, RemoteSession session, Requester requester) {
    this.controller = controller;
    this.connectivity = connectivity;
    this.connector = connector;
    this.session = session;
    this.requester = requester;
  }

  @Override
  public void handleMessage(Message msg) {
    // This check is the only thing that stops the repeating loops: a dropped message does not
    // reschedule itself.
    if (!controller.running) {
      return;
    }
    switch (msg.what) {
    case 0:
      // Discovery, repeated every 5 seconds
      if (connectivity.isConnected()) {
        connector.discover(controller.discoveryListener);
      } else {
        // With no network, the devices found so far are dropped instead of being queried.
        DeviceController.forgetDiscoveredDevices(controller);
      }
      this.controller.handler.sendEmptyMessageDelayed(0, 5000);
      return;

    case 1:
      // Refresh of the available screens
      this.controller.refreshScreens();
      // If a code 1 message is already queued, no second one is added, so only one refresh cycle
      // keeps running.
      if (!this.controller.handler.hasMessages(1)) {
        this.controller.handler.sendEmptyMessageDelayed(1, 5000);
      }
      return;

    case 2:
      // Verification of the discovered devices
      Set<DiscoveredDevice> discoveredDevices = (Set<DiscoveredDevice>) msg.obj;
      if (!discoveredDevices.isEmpty()) {
        for (DiscoveredDevice device : discoveredDevices) {
          // skip the device we are connected to
          if (session.getState() == RemoteControl.State.CONNECTED && device.equals(session.getConnectedDevice())) {
            continue;
          }
          // A request goes out for each device. DeviceVerifyCallback forgets any device whose
          // request fails or whose status is not accepted.
          this.requester.request(device.getInfo().getStatusRequest(),
              new DeviceVerifyCallback(this.controller, device));
        }
      }
      return;

    case 3:
      // Report failure to the client if the device has not been verified
      // by the time this message arrives.
      Pair<SsdpId, ConnectCallback> callbackPair = (Pair<SsdpId, ConnectCallback>) msg.obj;
      SsdpId deviceId = callbackPair.first;
      ConnectCallback callback = callbackPair.second;
      // The value is true only if DeviceConnectListener found the device before this message ran.
      boolean connected = controller.verifiedDevices.get(deviceId);
      if (!connected) {
        callback.onFailure();
      }
      // The entry is removed in both cases, so a later connect attempt starts fresh.
      controller.verifiedDevices.remove(deviceId);
      return;
    }
  }
}
