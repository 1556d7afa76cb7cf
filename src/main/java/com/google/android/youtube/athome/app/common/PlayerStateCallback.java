package com.google.android.youtube.athome.app.common;

/**
 * Interface encapsulating a state acquired from a remote player.
 */
public interface PlayerStateCallback {

  /**
   * Called by RemoteResultHandler with the state read from "_result".
   */
  void onState(AtHomePlayerState state);
}
