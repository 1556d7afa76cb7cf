/*
 * Base activity for the phone screens: it reads its analytics from the application in onCreate and
 * builds its navigator, action bar wrappers and menu helper lazily on first use, keeping one of
 * each per activity. The platform's options menu callbacks are wrapped into CompatMenu and
 * CompatMenuItem and routed through onCreateMenu, onPrepareMenu and onMenuItemSelected, where the
 * ActionBarMenuHelper supplies the shared items. Dialog creation goes through onCreateDialog,
 * which builds the feedback dialog itself and asks createDialog for every other id.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import com.google.android.youtube.app.Navigator;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.compat.ActionBarCompat;
import com.google.android.youtube.app.compat.CompatMenu;
import com.google.android.youtube.app.compat.CompatMenuInflater;
import com.google.android.youtube.app.compat.CompatMenuItem;
import com.google.android.youtube.app.honeycomb.HoneycombNavigator;
import com.google.android.youtube.app.compat.SupportActionBar;
import com.google.android.youtube.app.honeycomb.ui.ActionBarMenuHelper;
import com.google.android.youtube.app.remote.RemoteControl;
import com.google.android.youtube.app.ui.FeedbackDialogBuilder;
import com.google.android.youtube.core.Analytics;

/**
 * The base of the app's screens: it takes its services from the application and bridges the
 * action bar and the dialogs. The options menu reaches the screens as {@link CompatMenu}: the
 * app's menu with its search box comes first, and a screen adds its own items by overriding
 * {@link #onCreateMenu}, {@link #onPrepareMenu} and {@link #onMenuItemSelected}, calling super.
 */
public abstract class YouTubeActivity extends FragmentActivity {

  /** The dialog that the menu's feedback item shows when the device can report bugs. */
  private static final int FEEDBACK_DIALOG = 1009;

  /**
   * Null until onCreate has run initFromApplication; getAnalytics and getVideoTracker both return
   * it.
   */
  private Analytics analytics;
  private SupportActionBar supportActionBar;
  private Navigator navigator;
  private ActionBarCompat actionBarCompat;
  private ActionBarMenuHelper actionBarMenuHelper;
  private AutoHideTimer autoHideTimer;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after the platform's onCreate, so a screen that reads getAnalytics in its own onCreate
    // after calling super already finds it set.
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

  /**
   * Runs before the window is set up: the action bar overlays the content, which the screens
   * pad by the bar's height where they keep it shown.
   */
  protected void onPreCreate() {
    // The platform's requestFeature throws once content has been added to the window, which is why
    // this must run before setContentView.
    getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
  }

  /**
   * Shows the system bars again after a fullscreen layout hid them.
   */
  protected void exitFullscreenWindow() {
    // SYSTEM_UI_FLAG_VISIBLE clears every system UI flag at once, so all the hiding flags set for
    // fullscreen are dropped together.
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
  }

  /**
   * @return the timer that hides the action bar after a while without input
   */
  public AutoHideTimer getAutoHideTimer() {
    // Created on first request and kept, so all callers share one timer per activity.
    if (autoHideTimer == null) {
      autoHideTimer = new AutoHideTimer(this);
    }
    return autoHideTimer;
  }

  /**
   * The tracker that is told which video the screen shows.
   */
  public Analytics getVideoTracker() {
    // The same object as getAnalytics; the screen keeps no separate video tracker.
    return analytics;
  }

  /**
   * A screen was connected or disconnected: the menu's remote items follow it.
   */
  public void onRemoteControlChanged(RemoteControl remoteControl) {
    // The argument is not read; rebuilding the whole menu is how the change shows.
    refreshOptionsMenu();
  }

  public Navigator getNavigator() {
    if (navigator == null) {
      navigator = new HoneycombNavigator(this);
    }
    return navigator;
  }

  public SupportActionBar getSupportActionBar() {
    // Stays null while the window has no action bar, and the check runs again on each call, so a
    // bar that appears later is still wrapped.
    if (supportActionBar == null && getActionBar() != null) {
      supportActionBar = new SupportActionBar(getActionBar());
    }
    return supportActionBar;
  }

  public ActionBarMenuHelper getActionBarMenuHelper() {
    if (actionBarMenuHelper == null) {
      // Built once, so the navigator, the tracking name and the ActionBarCompat it gets on this
      // first call are the ones it keeps; a screen's getTrackingName override is read only here.
      actionBarMenuHelper = ActionBarMenuHelper.create(this, getNavigator(), getTrackingName(),
          getActionBarCompat());
    }
    return actionBarMenuHelper;
  }

  public CompatMenuInflater getCompatMenuInflater() {
    // Goes through the lazily built ActionBarCompat, so the first call creates it.
    return getActionBarCompat().getMenuInflater();
  }

  private ActionBarCompat getActionBarCompat() {
    if (actionBarCompat == null) {
      actionBarCompat = new ActionBarCompat(this);
    }
    return actionBarCompat;
  }

  /**
   * The screen's name, which the help item asks contextual help for; null for the general help.
   */
  protected String getTrackingName() {
    // The default, which asks for no contextual help.
    return null;
  }

  public void setActionBarTitle(String title) {
    setTitle(title);
  }

  /**
   * Has the options menu built again.
   */
  public void refreshOptionsMenu() {
    // The platform then calls onCreateOptionsMenu and onPrepareOptionsMenu again, which reach
    // onCreateMenu and onPrepareMenu.
    invalidateOptionsMenu();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    super.onCreateOptionsMenu(menu);
    // A new CompatMenu wraps the platform menu on every call, so nothing is kept between builds.
    return onCreateMenu(new CompatMenu(menu));
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    return onPrepareMenu(new CompatMenu(menu));
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // A screen's handler gets the item first; only when it returns false does the platform's
    // handling run.
    return onMenuItemSelected(new CompatMenuItem(item)) || super.onOptionsItemSelected(item);
  }

  /**
   * Fills the options menu with the app's items and search box.
   *
   * @return whether the menu shows
   */
  public boolean onCreateMenu(CompatMenu menu) {
    return getActionBarMenuHelper().onCreateMenu(menu);
  }

  /**
   * Updates the menu before it shows.
   *
   * @return whether the menu shows
   */
  public boolean onPrepareMenu(CompatMenu menu) {
    // Nothing to update by default, so the menu always shows.
    return true;
  }

  /**
   * @return whether the item was handled
   */
  public boolean onMenuItemSelected(CompatMenuItem item) {
    return getActionBarMenuHelper().onMenuItemSelected(item);
  }

  /**
   * Opens the action bar's search box.
   */
  @Override
  public boolean onSearchRequested() {
    getActionBarMenuHelper().expandSearch(true);
    // Returning true tells the platform the request was handled, so its own search dialog does not
    // open.
    return true;
  }

  /**
   * The one-argument form, which the platform's two-argument form calls, is the one that every
   * host calls.
   */
  @Override
  protected Dialog onCreateDialog(int id) {
    // Example: id 1009 gives the feedback dialog; any other id, say 5, goes to createDialog(5).
    Dialog dialog = id == FEEDBACK_DIALOG ? new FeedbackDialogBuilder(this).createDialog()
        : createDialog(id);
    // A screen with no dialog for the id falls back to the platform's handling.
    return dialog != null ? dialog : super.onCreateDialog(id);
  }

  /**
   * @return the screen's dialog of the id, or null when it has none
   */
  protected Dialog createDialog(int id) {
    return null;
  }
}
