/*
 * PreferenceActivity variant that loads the same XML directly and routes every step through
 * SettingsActivity's static helpers. It uses V8 listener and comparator classes in place of the
 * fragment-based ones. Because setUpPreferences runs in this activity's own onCreate,
 * prefetchListener is set before any dialog callback can use it.
 */
package com.google.android.youtube.app.honeycomb;

import android.app.Dialog;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import com.google.android.youtube.app.YouTubeApplication;
import com.google.androud.youtube.R;

import java.text.Collator;

/**
 * The settings screen for platforms without fragments: the same preferences and dialogs as
 * {@link SettingsActivity}, held by the activity itself.
 */
public class SettingsActivityV8 extends PreferenceActivity {

  YouTubeApplication application;
  private PrefetchPreferenceListener prefetchListener;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    application = (YouTubeApplication) getApplication();
    super.onCreate(savedInstanceState);
    addPreferencesFromResource(R.xml.settings);
    // Passing this activity lets the shared helper resolve resource keys and the device country
    // and receive the listener directly.
    prefetchListener = SettingsActivity.setUpPreferences(this, getPreferenceScreen(),
        new CountryComparatorV8(this, Collator.getInstance()));
  }

  @Override
  public boolean onPreferenceTreeClick(PreferenceScreen screen, Preference preference) {
    // Same dispatch as the fragment: preferences that open a dialog are consumed here, and all
    // others fall through.
    return SettingsActivity.showDialogFor(this, preference)
        || super.onPreferenceTreeClick(screen, preference);
  }

  /**
   * The dialog forms that every host calls, as in {@link SettingsActivity}.
   */
  @Override
  protected Dialog onCreateDialog(int id) {
    Dialog dialog = SettingsActivity.createDialog(this, id, prefetchListener,
        new SafeSearchDialogListenerV8(this), new SettingsDialogListenerV8(this));
    return dialog != null ? dialog : super.onCreateDialog(id);
  }

  @Override
  protected void onPrepareDialog(int id, Dialog dialog) {
    super.onPrepareDialog(id, dialog);
    // Re-checks the current safe search level each time the dialog is shown.
    SettingsActivity.prepareDialog(application, id, dialog);
  }

  @Override
  protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
    super.onPrepareDialog(id, dialog, args);
    SettingsActivity.prepareDialog(id, args, prefetchListener);
  }
}
