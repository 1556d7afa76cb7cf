/*
 * Reads one boolean resource on each call, so the answer always matches the current resources.
 */
package com.google.android.youtube.core.utils;

import android.content.Context;

import com.google.androud.youtube.R;

/**
 * Switches for features that a build may leave out, from the app's resources.
 */
public final class FeatureFlags {

  private final Context context;

  public FeatureFlags(Context context) {
    // The application context is kept, so this object holds no activity.
    this.context = context.getApplicationContext();
  }

  /**
   * @return whether the social features (the +1 button on the watch page) are offered
   */
  public boolean isEnabled() {
    return context.getResources().getBoolean(R.bool.social_features_enabled);
  }
}
