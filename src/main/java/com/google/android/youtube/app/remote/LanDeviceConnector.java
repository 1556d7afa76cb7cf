/*
 * Passes each discover call straight to SsdpDiscovery.search with the same listener, keeping no
 * state of its own beyond the discovery object checked non-null at construction.
 */
package com.google.android.youtube.app.remote;

import com.google.android.youtube.core.utils.Preconditions;
import com.google.android.ytremote.logic.DeviceListener;
import com.google.android.ytremote.logic.SsdpDiscovery;

/**
 * Finds the TV devices of the local network with the pairing library's SSDP search.
 */
public final class LanDeviceConnector implements DeviceConnector {

  private final SsdpDiscovery discovery;

  public LanDeviceConnector(SsdpDiscovery discovery) {
    this.discovery = Preconditions.checkNotNull(discovery, "discovery cannot be null");
  }

  @Override
  public void discover(DeviceListener listener) {
    discovery.search(listener);
  }
}
