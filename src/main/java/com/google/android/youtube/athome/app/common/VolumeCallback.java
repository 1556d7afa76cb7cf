package com.google.android.youtube.athome.app.common;

/**
 * Interface encapsulating the volume setting of a remote player.
 */
public interface VolumeCallback {

  /**
   * Called by RemoteResultHandler with the volume read from "_result".
   */
  void onVolume(int volume);
}
