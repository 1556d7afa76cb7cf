package com.google.android.youtube.core.utils;

/**
 * Told by a {@link DeviceOrientationHelper} when the device is turned.
 */
public interface DeviceOrientationListener {

  /**
   * @param landscape true when the device now lies on its side, false when it stands upright
   */
  void onOrientationChanged(boolean landscape);

  /**
   * The device has no sensor to follow turns with, so the screen's orientation is left to the
   * system.
   *
   * @param portrait whether the screen is in portrait now
   */
  void onOrientationLocked(boolean portrait);
}
