/*
 * A single method: discover hands the listener to a search; LanDeviceConnector backs it with
 * SsdpDiscovery.
 */
package com.google.android.youtube.app.remote;

import com.google.android.ytremote.logic.DeviceListener;

/**
 * Searches the local network once for TV devices (SSDP) and reports each one it finds, on the
 * main thread.
 */
public interface DeviceConnector {
  void discover(DeviceListener listener);
}
