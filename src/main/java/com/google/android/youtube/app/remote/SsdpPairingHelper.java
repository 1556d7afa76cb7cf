/*
 * Starts a pairing: each pair call gives the id and a new SsdpConnectCallback to
 * DeviceController.connect. The outcome reaches the caller's Callback with the id as its request.
 */
package com.google.android.youtube.app.remote;

import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.utils.Preconditions;
import com.google.android.ytremote.model.SsdpId;

/**
 * Pairs the app with a TV screen known by its SSDP id, through the device controller's discovery:
 * a pairing request is answered with the screen (a {@link DiscoveredDevice}) once discovery finds
 * its id, or with a TimeoutException after 10 s. The controller must be running.
 */
public final class SsdpPairingHelper {

  private final DeviceController controller;

  public SsdpPairingHelper(DeviceController controller) {
    // The controller is required up front, so pair never meets a null controller.
    this.controller = Preconditions.checkNotNull(controller, "controller cannot be null");
  }

  public void pair(SsdpId id, Callback callback) {
    controller.connect(id, new SsdpConnectCallback(id, callback));
  }
}
