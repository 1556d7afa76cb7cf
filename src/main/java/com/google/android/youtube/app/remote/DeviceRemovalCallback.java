/*
 * A single callback; DeviceController sends every removal through it.
 */
package com.google.android.youtube.app.remote;

/**
 * Told when a device is to leave the lists.
 */
public interface DeviceRemovalCallback {
  void onDeviceRemoved(DiscoveredDevice device);
}
