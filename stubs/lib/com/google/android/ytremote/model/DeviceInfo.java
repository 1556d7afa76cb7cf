package com.google.android.ytremote.model;

import android.net.Uri;

/**
 * Stand-in for the outside TV pairing library's description of a device found by SSDP: its id,
 * its name and where its app status is asked for.
 */
public final class DeviceInfo {

  private final SsdpId ssdpId;
  private final String name;
  private final Uri statusUri;

  public DeviceInfo(SsdpId ssdpId, String name, Uri statusUri) {
    this.ssdpId = ssdpId;
    this.name = name;
    this.statusUri = statusUri;
  }

  public SsdpId getSsdpId() {
    return ssdpId;
  }

  public String getName() {
    return name;
  }

  public DeviceInfo withName(String newName) {
    return new DeviceInfo(ssdpId, newName, statusUri);
  }

  /**
   * @return the request for the device's AppStatus: the URI of its app status
   */
  public Object getStatusRequest() {
    return statusUri;
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof DeviceInfo)) {
      return false;
    }
    DeviceInfo info = (DeviceInfo) other;
    return ssdpId.equals(info.ssdpId) && (name == null ? info.name == null : name.equals(info.name));
  }

  @Override
  public int hashCode() {
    return ssdpId.hashCode() * 31 + (name == null ? 0 : name.hashCode());
  }

  @Override
  public String toString() {
    return "{ssdpId: " + ssdpId + ", name: " + name + "}";
  }
}
