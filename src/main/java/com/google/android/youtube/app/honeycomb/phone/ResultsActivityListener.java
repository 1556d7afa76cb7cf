/*
 * Title bar listener for the results screen: the up button finishes the activity, and title clicks
 * do nothing.
 */
package com.google.android.youtube.app.honeycomb.phone;

import com.google.android.youtube.app.honeycomb.ui.TitleBarListener;

final class ResultsActivityListener implements TitleBarListener {

  final ResultsActivity activity;

  ResultsActivityListener(ResultsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onTitleClicked() { }

  @Override
  public final void onUpClicked() {
    activity.finish();
  }
}
