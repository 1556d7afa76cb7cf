package com.google.android.youtube.app.remote;

/**
 * Representation of a screen that can be remote controlled.
 */
public interface NamedScreen {

  /**
   * @return a user friendly name of the device (e.g. Livingroom TV)
   */
  String getName();
}
