/*
 * Posts results to the activity's main thread and drops them there if the activity is finishing by
 * then, so targets don't update a screen that is going away.
 */
package com.google.android.youtube.core.async;

import android.app.Activity;
import android.os.Handler;

/**
 * Delivers results on the UI thread, and only while the activity is not finishing.
 */
public final class ActivityCallback extends HandlerCallback {

  private final Activity activity;

  private ActivityCallback(Activity activity, Callback target) {
    super(new Handler(activity.getMainLooper()), target);
    this.activity = activity;
  }

  public static ActivityCallback create(Activity activity, Callback target) {
    return new ActivityCallback(activity, target);
  }

  /**
   * Checked on the main thread when the result is delivered, not when it arrived.
   */
  @Override
  boolean isLive() {
    return !activity.isFinishing();
  }
}
