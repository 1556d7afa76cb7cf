package com.google.android.youtube.app.remote;

/**
 * Told when the remote control of a screen comes or goes.
 */
public interface RemoteControlListener {

  /**
   * @param remoteControl the new remote control, or null when there is none
   */
  void onRemoteControlChanged(RemoteControl remoteControl);
}
