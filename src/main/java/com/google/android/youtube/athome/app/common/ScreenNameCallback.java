package com.google.android.youtube.athome.app.common;

/**
 * Interface encapsulating a ScreenName acquired from a remote player.
 */
public interface ScreenNameCallback {

  /**
   * Called by RemoteResultHandler with the name read from "_result".
   */
  void onScreenName(String screenName);
}
