/*
 * Static checks of the screen, read from the context's resources again on every call.
 */
package com.google.android.youtube.core.utils;

import android.content.Context;
import android.content.res.Configuration;

public final class DeviceUtil {

  /**
   * A tablet is a screen whose shorter side is at least 600 dp.
   */
  public static boolean isTablet(Context context) {
    return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
  }

  public static boolean isLargeScreen(Context context) {
    // Keeps only the size bits. The size constants rise with size, so >= LARGE also accepts
    // extra-large screens.
    int size = context.getResources().getConfiguration().screenLayout
        & Configuration.SCREENLAYOUT_SIZE_MASK;
    return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
  }

  /**
   * A screen with at least 720 pixels on its shorter side shows HD video at full resolution.
   */
  public static boolean isHdCapable(Context context) {
    android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    // The shorter side is used, so the answer is the same in both orientations; 1280 by 720
    // qualifies.
    return Math.min(metrics.widthPixels, metrics.heightPixels) >= 720;
  }
}
