/*
 * Drives the settings screen along the user's path: the launcher forwards to home, whose menu
 * starts settings, with a fresh DataServer for every test. tap() finds a preference's row in the
 * fragment's ListView by object identity and clicks it. press() clicks a dialog button and then
 * idles the main looper so the handlers it posts run before the asserts. The tests check that the
 * safe search choice is stored and shown again, that preloading asks for confirmation only when no
 * list is preloaded yet, that clearing search history empties the suggestions provider, and that
 * country names are sorted.
 */
package com.google.android.youtube.app.honeycomb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SearchRecentSuggestionsProvider;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.provider.SearchRecentSuggestions;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.android.youtube.ServerFixture;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.honeycomb.phone.HomeActivity;
import com.google.android.youtube.core.utils.SafeSearch;
import com.google.androud.youtube.R;

import dataserver.DataServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.Collator;
import java.util.Arrays;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

  private DataServer server;
  /**
   * Set by openSettings(); screen() and tap() read it, so openSettings() has to run first, and
   * opening again replaces it.
   */
  private SettingsActivity settings;

  @Before
  public void setUp() {
    server = ServerFixture.startServerForApp();
  }

  @After
  public void tearDown() {
    server.stop();
  }

  /** Opens the settings from the home screen's menu. */
  private SettingsActivity openSettings() throws Exception {
    // The launcher's forward to home is started on the application, so it is read from the
    // application's shadow.
    Robolectric.buildActivity(LauncherActivity.class).setup();
    Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    ServerFixture.settle(home.getWindow().getDecorView());
    // clickMenuItem returns false when home's menu has no settings item.
    assertTrue(shadowOf(home).clickMenuItem(R.id.menu_settings));
    Intent open = shadowOf(home).getNextStartedActivity();
    assertEquals(SettingsActivity.class.getName(), open.getComponent().getClassName());
    settings = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();
    ServerFixture.settle(settings.getWindow().getDecorView());
    return settings;
  }

  private PreferenceScreen screen() {
    // The preferences live in a PreferenceFragment placed in android.R.id.content; the cast fails
    // if another fragment sits there.
    return ((PreferenceFragment) settings.getFragmentManager()
        .findFragmentById(android.R.id.content)).getPreferenceScreen();
  }

  /** Taps the row of the preference with the key. */
  private void tap(String key) throws Exception {
    // Rows are matched by comparing adapter items with the Preference object by reference. A key
    // whose preference is not a row of this list, for example one nested in a sub-screen, ends in
    // the AssertionError below.
    ListView list = (ListView) settings.findViewById(android.R.id.list);
    ListAdapter adapter = list.getAdapter();
    for (int i = 0; i < adapter.getCount(); i++) {
      if (adapter.getItem(i) == screen().findPreference(key)) {
        list.performItemClick(null, i, adapter.getItemId(i));
        ServerFixture.settle(settings.getWindow().getDecorView());
        return;
      }
    }
    throw new AssertionError("no preference " + key);
  }

  private static AlertDialog dialog() {
    // Takes the latest dialog shown anywhere, and asserts it is still open so a test never presses
    // a button on a dialog already dismissed.
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    return dialog;
  }

  /** Presses the button of the shown dialog. */
  private static void press(int button) {
    dialog().getButton(button).performClick();
    // Button clicks can post their work, so the looper is idled before callers assert.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void theSafeSearchChoiceIsKeptAndShownChecked() throws Exception {
    openSettings();
    tap("safe_search");
    ListView modes = dialog().getListView();
    // MODERATE's ordinal as the default checked position ties the list's order to the
    // SafeSearchMode enum.
    assertEquals(SafeSearch.SafeSearchMode.MODERATE.ordinal(), modes.getCheckedItemPosition());
    // Clicking position 2 is expected to store STRICT and to close the dialog at once, without a
    // confirm button.
    modes.performItemClick(null, 2, 2);
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    assertEquals(SafeSearch.SafeSearchMode.STRICT,
        ((YouTubeApplication) settings.getApplication()).getSafeSearch().getMode());
    // Opening settings again through home shows that the choice was kept, not just held by the old
    // activity.
    openSettings();
    tap("safe_search");
    assertEquals(2, dialog().getListView().getCheckedItemPosition());
  }

  @Test
  public void preloadingIsConfirmedOnceAndTurnsOffAtOnce() throws Exception {
    openSettings();
    CheckBoxPreference subscriptions = (CheckBoxPreference) screen().findPreference(
        settings.getString(R.string.prefetch_subscriptions_pref_key));
    CheckBoxPreference watchLater = (CheckBoxPreference) screen().findPreference(
        settings.getString(R.string.prefetch_watch_later_pref_key));
    // The checkbox stays unchecked until the confirmation dialog is accepted.
    tap(subscriptions.getKey());
    assertFalse(subscriptions.isChecked());
    AlertDialog confirm = dialog();
    press(DialogInterface.BUTTON_POSITIVE);
    assertTrue(subscriptions.isChecked());
    // A signed-out user gets this toast once preloading is turned on.
    assertEquals(settings.getString(R.string.preload_signed_out_toast),
        ShadowToast.getTextOfLatestToast());
    // With one list preloaded, the other needs no confirmation.
    tap(watchLater.getKey());
    assertTrue(watchLater.isChecked());
    // The earlier confirmation dialog stays closed, so checking the second list went through
    // without asking.
    assertFalse(confirm.isShowing());
    tap(subscriptions.getKey());
    assertFalse(subscriptions.isChecked());
    // The default passed to getBoolean is true, so the check also fails when the key was never
    // written.
    assertFalse(((YouTubeApplication) settings.getApplication()).getPreferences()
        .getBoolean(subscriptions.getKey(), true));
  }

  @Test
  public void clearingTheSearchHistoryEmptiesTheSuggestions() throws Exception {
    String authority = RuntimeEnvironment.getApplication().getString(
        R.string.search_suggestions_authority);
    // saveRecentQuery writes on a background thread, so the test waits until the provider returns
    // the one row.
    new SearchRecentSuggestions(RuntimeEnvironment.getApplication(), authority,
        SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES).saveRecentQuery("marathon", null);
    final Uri suggestions = Uri.parse("content://" + authority + "/suggestions");
    ServerFixture.waitFor(new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return count(suggestions) == 1;
      }
    });
    openSettings();
    tap("clear_history");
    // Clearing needs the dialog's confirmation; afterwards the provider returns no rows and a
    // toast confirms it.
    press(DialogInterface.BUTTON_POSITIVE);
    assertEquals(0, count(suggestions));
    assertEquals(settings.getString(R.string.search_history_cleared),
        ShadowToast.getTextOfLatestToast());
  }

  private static int count(Uri uri) {
    Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
        .query(uri, null, null, null, null);
    // The cursor is closed in finally, even when getCount() throws.
    try {
      return cursor.getCount();
    } finally {
      cursor.close();
    }
  }

  @Test
  public void countriesAreListedByNameWithTheDevicesCountryChosen() throws Exception {
    openSettings();
    ListPreference country = (ListPreference) screen().findPreference("country");
    CharSequence[] names = country.getEntries();
    CharSequence[] sorted = names.clone();
    // Collator.getInstance() compares by the default locale's rules; the raw Comparator cast is
    // needed because Collator compares Object. The entries must already be in that order to equal
    // the sorted copy.
    Arrays.sort(sorted, (java.util.Comparator) Collator.getInstance());
    assertTrue(Arrays.equals(sorted, names));
    // The default value is the device's country, which is the US under the test environment's
    // default locale.
    assertEquals("US", country.getValue());
    // Entries and entry values are parallel arrays, so the index of the value "US" picks its
    // display name.
    int us = Arrays.asList(country.getEntryValues()).indexOf("US");
    assertEquals("United States", names[us].toString());
  }
}
