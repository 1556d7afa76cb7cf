package com.google.android.youtube.app.remote;

/**
 * Controls the player of a remote screen.
 */
public interface RemoteControl {

  boolean isConnected();

  /**
   * @return the screen being controlled
   */
  NamedScreen getRemoteDevice();
}
