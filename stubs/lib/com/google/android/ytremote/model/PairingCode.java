package com.google.android.ytremote.model;

/**
 * Stand-in for the outside TV pairing library: the code a screen shows to be paired with.
 */
public final class PairingCode {

  private final String code;

  public PairingCode(String code) {
    this.code = code;
  }

  @Override
  public String toString() {
    return code;
  }
}
