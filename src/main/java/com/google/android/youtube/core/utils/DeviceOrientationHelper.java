/*
 * Turns raw sensor angles into upright or sideways events. The constructor posts itself to the
 * main looper, so run calls enable only after the current main-thread work. enable either starts
 * the sensor or, when there is none, reports the screen's current orientation once through
 * onOrientationLocked. reported keeps repeats from reaching the listener.
 */
package com.google.android.youtube.core.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.OrientationEventListener;

/**
 * Watches the orientation sensor, from just after construction until disabled, and tells the
 * listener each time the device is turned between upright and on its side, whatever orientation
 * the screen is locked to. Angles near the diagonals change nothing.
 */
public final class DeviceOrientationHelper extends OrientationEventListener implements Runnable {

  private final Activity activity;
  private final DeviceOrientationListener listener;
  /** 0 before the first reading, 1 upright, 2 on its side. */
  private int reported;

  public DeviceOrientationHelper(Activity activity, DeviceOrientationListener listener) {
    super(activity);
    this.activity = activity;
    this.listener = Preconditions.checkNotNull(listener, "listener can't be null");
    // Posted rather than called, so enabling waits until the creating code on the main thread has
    // returned.
    new Handler(activity.getMainLooper()).post(this);
  }

  /**
   * Enables the helper once the activity's creation is done.
   */
  @Override
  public void run() {
    enable();
  }

  @Override
  public void enable() {
    if (canDetectOrientation()) {
      super.enable();
    } else {
      listener.onOrientationLocked(activity.getResources().getConfiguration().orientation
          != Configuration.ORIENTATION_LANDSCAPE);
    }
  }

  @Override
  public void onOrientationChanged(int degrees) {
    if (degrees == ORIENTATION_UNKNOWN) {
      return;
    }
    int angle = degrees % 180;
    // Example: 350 gives 170, which is above 150, so upright; 270 gives 90, so on its side; 45
    // falls in neither band, gives 0 and is ignored.
    int state = angle < 30 || angle > 150 ? 1 : angle > 60 && angle < 120 ? 2 : 0;
    if (state != 0 && state != reported) {
      reported = state;
      // Only a change of band is reported. The first clear reading always is, because reported
      // starts at 0.
      listener.onOrientationChanged(state == 2);
    }
  }
}
