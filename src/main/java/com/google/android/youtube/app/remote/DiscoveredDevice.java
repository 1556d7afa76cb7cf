/*
 * Wraps a DeviceInfo with the id it is known by and a flag for how it was obtained, all fixed at
 * construction. The two public constructors choose the flag, and the private one rejects a null
 * info or id.
 */
package com.google.android.youtube.app.remote;

import com.google.android.youtube.core.utils.Preconditions;
import com.google.android.ytremote.model.DeviceInfo;

/**
 * A TV device, found by discovery or saved by pairing. Two devices are equal when both were found
 * or both saved and their infos are (same SSDP id and name), whatever their ids: a screen paired
 * again replaces its saved copy, and its found copy stays apart.
 */
public final class DiscoveredDevice implements NamedScreen {

  private final DeviceInfo info;
  private final Object id;
  private final boolean discovered;

  /**
   * A device found by discovery; its id is its SSDP id.
   */
  public DiscoveredDevice(DeviceInfo info) {
    // info.getSsdpId() runs before the null check, so a null info throws here rather than in
    // checkNotNull.
    this(info, info.getSsdpId(), true);
  }

  /**
   * A saved device, known by the id it was paired under.
   */
  public DiscoveredDevice(DeviceInfo info, Object screenId) {
    this(info, screenId, false);
  }

  private DiscoveredDevice(DeviceInfo info, Object id, boolean discovered) {
    this.info = Preconditions.checkNotNull(info, "info cannot be null");
    this.id = Preconditions.checkNotNull(id, "id cannot be null");
    this.discovered = discovered;
  }

  public DeviceInfo getInfo() {
    return info;
  }

  public Object getId() {
    return id;
  }

  public boolean isDiscovered() {
    return discovered;
  }

  @Override
  public String getName() {
    return info.getName();
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof DiscoveredDevice && info.equals(((DiscoveredDevice) other).info)
        && discovered == ((DiscoveredDevice) other).discovered;
  }

  @Override
  public int hashCode() {
    // Found and saved copies of one info hash apart by one: an info hash of 7 gives 14 for a saved
    // copy and 15 for a found one, agreeing with equals, which also ignores id.
    return info.hashCode() * 2 + (discovered ? 1 : 0);
  }

  @Override
  public String toString() {
    return "{info: " + info + ", id: " + id + ", discovered: " + discovered + "}";
  }
}
