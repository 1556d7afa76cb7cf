package com.google.android.ytremote.model;

/**
 * Stand-in for the outside TV pairing library's id of a screen found by SSDP discovery: a value
 * type over the id string.
 */
public final class SsdpId {

  private final String id;

  public SsdpId(String id) {
    this.id = id;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof SsdpId && id.equals(((SsdpId) other).id);
  }

  @Override
  public int hashCode() {
    return id.hashCode();
  }

  @Override
  public String toString() {
    return id;
  }
}
