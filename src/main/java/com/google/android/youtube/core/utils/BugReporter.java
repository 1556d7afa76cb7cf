/*
 * Starts the system's ACTION_BUG_REPORT activity. isAvailable checks first that some app resolves
 * the intent, because startActivity without one throws ActivityNotFoundException.
 */
package com.google.android.youtube.core.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * The device's bug report screen, where the device offers one.
 */
public final class BugReporter {

  private BugReporter() {
  }

  public static boolean isAvailable(Activity activity) {
    return activity.getPackageManager().resolveActivity(newIntent(), 0) != null;
  }

  public static void startBugReport(Activity activity) {
    activity.startActivity(newIntent());
  }

  private static Intent newIntent() {
    return new Intent(Intent.ACTION_BUG_REPORT);
  }
}
