package com.google.android.youtube.app.remote;

/**
 * A remote control before it is connected to any screen.
 */
public final class RemoteControlImpl implements RemoteControl {

  @Override
  public boolean isConnected() {
    return false;
  }

  @Override
  public NamedScreen getRemoteDevice() {
    return null;
  }
}
