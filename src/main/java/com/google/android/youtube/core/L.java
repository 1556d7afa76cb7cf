/*
 * Logs under one tag. debug and warn prefix the calling class and method found on the stack; info
 * and error log the message as given.
 */
package com.google.android.youtube.core;

import android.util.Log;

/**
 * The app's log. A call without a message logs the calling method.
 */
public final class L {

  private static final String TAG = "app";

  public static void debug() {
    Log.d(TAG, caller());
  }

  public static void debug(String message) {
    Log.d(TAG, caller() + ": " + message);
  }

  public static void info(String message) {
    Log.i(TAG, message);
  }

  public static void warn(String message) {
    Log.w(TAG, caller() + ": " + message);
  }

  public static void error(String message, Throwable throwable) {
    Log.e(TAG, message, throwable);
  }

  /**
   * Works only when called directly from an L method, since the frame index is fixed; called
   * through another helper, it would name that helper.
   */
  private static String caller() {
    // [0] getStackTrace, [1] caller(), [2] the L method, [3] its caller
    StackTraceElement element = Thread.currentThread().getStackTrace()[3];
    return element.getClassName() + "." + element.getMethodName();
  }
}
