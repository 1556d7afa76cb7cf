/*
 * Entry activity whose only behavior is naming HomeActivity as the phone class for its
 * PlatformRoutingActivity superclass.
 */
package com.google.android.youtube.app.honeycomb;

import com.google.android.youtube.app.honeycomb.phone.HomeActivity;

/**
 * The app's entry point: it opens the home screen.
 */
public final class LauncherActivity extends PlatformRoutingActivity {

  public LauncherActivity() {
    super((byte) 0);
  }

  @Override
  protected Class getPhoneClass() {
    return HomeActivity.class;
  }
}
