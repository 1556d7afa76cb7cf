package com.google.android.ytremote.model;

/**
 * Stand-in for the outside TV pairing library: the state of the TV app on a device, 1 running,
 * 2 installed but stopped, anything else not usable.
 */
public final class AppStatus {

  private final int status;

  public AppStatus(int status) {
    this.status = status;
  }

  public int getStatus() {
    return status;
  }
}
