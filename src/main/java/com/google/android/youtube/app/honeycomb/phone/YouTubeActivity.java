package com.google.android.youtube.app.honeycomb.phone;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.compat.SupportActionBar;
import com.google.android.youtube.core.Analytics;

/**
 * The base of the app's screens: it takes its services from the application and bridges the
 * action bar and the dialogs.
 */
public abstract class YouTubeActivity extends FragmentActivity {

  private Analytics analytics;
  private SupportActionBar supportActionBar;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initFromApplication((YouTubeApplication) getApplication());
  }

  /**
   * Takes what the screen uses from the application; runs first in onCreate.
   */
  protected void initFromApplication(YouTubeApplication application) {
    analytics = application.getAnalytics();
  }

  public Analytics getAnalytics() {
    return analytics;
  }

  public SupportActionBar getSupportActionBar() {
    if (supportActionBar == null && getActionBar() != null) {
      supportActionBar = new SupportActionBar(getActionBar());
    }
    return supportActionBar;
  }

  /**
   * Has the options menu built again.
   */
  public void refreshOptionsMenu() {
    invalidateOptionsMenu();
  }

  @Override
  protected Dialog onCreateDialog(int id, Bundle args) {
    Dialog dialog = createDialog(id);
    return dialog != null ? dialog : super.onCreateDialog(id, args);
  }

  /**
   * @return the screen's dialog of the id, or null when it has none
   */
  protected Dialog createDialog(int id) {
    return null;
  }
}
