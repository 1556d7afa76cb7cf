/*
 * Source of the current time in milliseconds, passed to code that needs it.
 */
package com.google.android.youtube.core.utils;

public interface Clock {

  /**
   * @return the current time in milliseconds.
   */
  long now();
}
