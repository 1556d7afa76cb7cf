/*
 * Reloads the results when the time filter changes. The new value is ignored because load reads
 * the filter's selected value itself.
 */
package com.google.android.youtube.app.honeycomb.phone;

import com.google.android.youtube.app.ui.FilterListener;

/**
 * A change of the results' time filter searches again with it.
 */
final class TimeFilterListener implements FilterListener {

  final ResultsActivity activity;

  TimeFilterListener(ResultsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onValueChanged(Enum value) {
    activity.load();
  }
}
