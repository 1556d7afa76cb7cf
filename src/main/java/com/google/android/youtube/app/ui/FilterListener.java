/*
 * Receives the enum value a filter control has just switched to.
 */
package com.google.android.youtube.app.ui;

public interface FilterListener {
  void onValueChanged(Enum value);
}
