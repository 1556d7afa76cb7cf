/*
 * Maps each Fling constant's ordinal to 1, 2 or 3 for BACK, FORWARD and NONE. Any other slot stays
 * 0. Each entry catches NoSuchFieldError, so the class still initializes if a constant is missing
 * at run time.
 */
package com.google.android.youtube.app.ui;

final class FlingOrdinalMap {

  static final int[] map =
      new int[DefaultSliderDynamics.Fling.values().length];

  static {
    try {
      map[DefaultSliderDynamics.Fling.BACK.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      map[DefaultSliderDynamics.Fling.FORWARD.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      map[DefaultSliderDynamics.Fling.NONE.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
  }
}
