/*
 * Inflates a menu resource into a CompatMenu's wrapped platform menu. The activity's menu inflater
 * is fetched on each call rather than kept.
 */
package com.google.android.youtube.app.compat;

import android.app.Activity;

/**
 * Inflates menu resources into a {@link CompatMenu} with the activity's menu inflater.
 */
public final class CompatMenuInflater {

  private final Activity activity;

  public CompatMenuInflater(Activity activity) {
    this.activity = activity;
  }

  public void inflate(int menuRes, CompatMenu menu) {
    activity.getMenuInflater().inflate(menuRes, menu.menu);
  }
}
