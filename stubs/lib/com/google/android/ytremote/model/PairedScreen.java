package com.google.android.ytremote.model;

/**
 * Stand-in for the TV pairing library: a screen paired with a user, known on the pairing server
 * by the id of that pairing.
 */
public final class PairedScreen {

  private final String id;
  private final DeviceInfo info;

  public PairedScreen(String id, DeviceInfo info) {
    this.id = id;
    this.info = info;
  }

  public String getId() {
    return id;
  }

  public DeviceInfo getInfo() {
    return info;
  }
}
