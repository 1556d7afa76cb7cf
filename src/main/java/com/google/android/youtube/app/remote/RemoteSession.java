/*
 * A read-only view of a remote session: its connection state and the device it is connected to.
 */
package com.google.android.youtube.app.remote;

/**
 * The session with a lounge device: its link state and the device it is connected to.
 */
public interface RemoteSession {
  RemoteControl.State getState();

  DiscoveredDevice getConnectedDevice();
}
