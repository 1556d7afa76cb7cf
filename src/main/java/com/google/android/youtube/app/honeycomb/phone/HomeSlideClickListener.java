/*
 * On click, marks the slide as click-triggered and then starts the activity's slide animation with
 * the fixed arguments false and true.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.view.View;

final class HomeSlideClickListener implements View.OnClickListener {

  final HomeActivity activity;

  HomeSlideClickListener(HomeActivity host) {
    this.activity = host;
  }

  @Override
  public final void onClick(View v) {
    activity.slideTrigger = HomeActivity.SlideTrigger.CLICK;
    HomeActivity.animateSlide(activity, false, true);
  }

}
