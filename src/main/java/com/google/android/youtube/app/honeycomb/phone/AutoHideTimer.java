/*
 * Runnable on a main-looper handler that hides the activity's action bar. restart cancels any
 * pending run and schedules a new one three seconds out, so repeated restarts keep pushing the
 * hide back.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.os.Handler;
import android.os.Looper;

/**
 * Hides the screen's action bar a while after the last restart.
 */
public final class AutoHideTimer implements Runnable {

  private static final long DELAY_MILLIS = 3000;

  private final YouTubeActivity activity;
  private final Handler handler = new Handler(Looper.getMainLooper());

  AutoHideTimer(YouTubeActivity activity) {
    this.activity = activity;
  }

  public void restart() {
    handler.removeCallbacks(this);
    handler.postDelayed(this, DELAY_MILLIS);
  }

  @Override
  public void run() {
    if (activity.getSupportActionBar() != null) {
      activity.getSupportActionBar().hide();
    }
  }
}
