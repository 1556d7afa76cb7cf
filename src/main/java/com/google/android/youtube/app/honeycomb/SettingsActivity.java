/*
 * Hosts the settings UI on platforms with fragments and provides static helpers that both settings
 * activities share. onCreate installs GeneralPrefsFragment. The fragment's onCreate loads the XML,
 * fills the country list and stores a PrefetchPreferenceListener back on this activity. A
 * preference click goes through showDialogFor to showDialog. The platform's managed-dialog
 * callbacks then call createDialog once per id and a prepareDialog form on every show, so the
 * prefetch dialog depends on the fragment having been created first.
 */
package com.google.android.youtube.app.honeycomb;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;

import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.core.ui.DialogBuilder;
import com.google.android.youtube.core.utils.SafeSearch;
import com.google.android.youtube.core.utils.Util;
import com.google.androud.youtube.R;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The settings screen: preloading, search filtering, content location, the subscriptions feed's
 * content and clearing the search history. The preferences live in {@link GeneralPrefsFragment};
 * this activity owns their dialogs. The static parts are shared with {@link SettingsActivityV8}.
 */
public class SettingsActivity extends Activity {

  /**
   * Managed-dialog ids passed to showDialog; createDialog and both prepareDialog forms switch on
   * them.
   */
  static final int DIALOG_PREFETCH = 1025;
  static final int DIALOG_SAFE_SEARCH = 1026;
  static final int DIALOG_CLEAR_HISTORY = 1027;

  /**
   * Keys of preferences in R.xml.settings, looked up by findPreference and compared in
   * showDialogFor.
   */
  static final String SAFE_SEARCH_KEY = "safe_search";
  static final String COUNTRY_KEY = "country";
  static final String CLEAR_HISTORY_KEY = "clear_history";

  YouTubeApplication application;
  /**
   * Set by GeneralPrefsFragment.onCreate and null before it runs.
   */
  PrefetchPreferenceListener prefetchListener;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Assigned before super.onCreate, so it is already set for code that super.onCreate triggers,
    // such as a restored fragment's onCreate.
    application = (YouTubeApplication) getApplication();
    super.onCreate(savedInstanceState);
    // On a restore, the fragment manager re-creates GeneralPrefsFragment itself; replacing again
    // would throw away that restored instance.
    if (savedInstanceState == null) {
      getFragmentManager().beginTransaction()
          .replace(android.R.id.content, new GeneralPrefsFragment()).commit();
    }
  }

  /**
   * The one-argument form, which the platform's two-argument form calls, is the one that every
   * host calls.
   */
  @Override
  protected Dialog onCreateDialog(int id) {
    // For DIALOG_PREFETCH, createDialog dereferences prefetchListener, so the fragment's onCreate
    // must already have stored it.
    Dialog dialog = createDialog(this, id, prefetchListener, new SafeSearchDialogListener(this),
        new SettingsDialogListener(this));
    // Ids this screen does not own fall back to the platform's default, which returns null.
    return dialog != null ? dialog : super.onCreateDialog(id);
  }

  /**
   * Hosts call this form for a dialog shown without arguments; the form with arguments calls it.
   */
  @Override
  protected void onPrepareDialog(int id, Dialog dialog) {
    super.onPrepareDialog(id, dialog);
    // Re-checks the current safe search level, because a managed dialog is built once and reused
    // on later shows.
    prepareDialog(application, id, dialog);
  }

  @Override
  protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
    super.onPrepareDialog(id, dialog, args);
    // Passes the showDialog arguments to the prefetch listener so it can restore which checkbox
    // the dialog confirms.
    prepareDialog(id, args, prefetchListener);
  }

  /**
   * The general preferences, loaded from R.xml.settings.
   */
  public static class GeneralPrefsFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The XML must be loaded before setUpPreferences looks its preferences up by key.
      addPreferencesFromResource(R.xml.settings);
      // The cast assumes this fragment is hosted only by SettingsActivity; storing the listener
      // there lets the activity's dialog callbacks reach it.
      SettingsActivity activity = (SettingsActivity) getActivity();
      activity.prefetchListener = setUpPreferences(activity, getPreferenceScreen(),
          new CountryComparator(this, Collator.getInstance()));
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen screen, Preference preference) {
      // Safe search and clear history clicks are consumed here; every other preference falls
      // through to the framework's handling.
      return showDialogFor(getActivity(), preference)
          || super.onPreferenceTreeClick(screen, preference);
    }
  }

  /**
   * Fills the country list and has the preload checkboxes driven by a listener.
   *
   * @return the listener of the preload checkboxes, which builds dialog 1025
   */
  static PrefetchPreferenceListener setUpPreferences(Activity activity, PreferenceScreen screen,
      Comparator countryOrder) {
    ListPreference country = (ListPreference) screen.findPreference(COUNTRY_KEY);
    List locales = new ArrayList();
    List countries = new ArrayList();
    // Locales with codes that are not two characters long, such as language-only ones with an
    // empty country, are dropped. Several locales can share a country (for example en_US and es_US
    // both give US), and only the first one seen is kept.
    for (Locale locale : Locale.getAvailableLocales()) {
      String code = locale.getCountry();
      // Only two-letter countries, each once.
      if (code.length() == 2 && !countries.contains(code)) {
        countries.add(code);
        locales.add(locale);
      }
    }
    // Names and codes are both built from this one sorted list, so index i in each array refers to
    // the same locale.
    Collections.sort(locales, countryOrder);
    String[] names = new String[locales.size()];
    String[] codes = new String[locales.size()];
    for (int i = 0; i < names.length; i++) {
      names[i] = ((Locale) locales.get(i)).getDisplayCountry();
      codes[i] = ((Locale) locales.get(i)).getCountry();
    }
    // Entries and entry values are parallel arrays: choosing names[i] stores codes[i] as the
    // preference value.
    country.setEntries(names);
    country.setEntryValues(codes);
    // Only when no country has ever been stored does the device's country code become the default;
    // a saved choice is kept.
    if (country.getValue() == null) {
      country.setValue(Util.getCountryCode(activity));
    }
    // The prefetch checkboxes are found by keys from string resources, unlike the constant keys
    // used for the dialogs.
    return new PrefetchPreferenceListener(activity,
        (CheckBoxPreference) screen.findPreference(
            activity.getString(R.string.prefetch_subscriptions_pref_key)),
        (CheckBoxPreference) screen.findPreference(
            activity.getString(R.string.prefetch_watch_later_pref_key)));
  }

  /**
   * @return whether the preference opens a dialog, which is then shown
   */
  static boolean showDialogFor(Activity activity, Preference preference) {
    // Putting the constant first makes a preference with no key give false instead of throwing.
    if (SAFE_SEARCH_KEY.equals(preference.getKey())) {
      activity.showDialog(DIALOG_SAFE_SEARCH);
      return true;
    } else if (CLEAR_HISTORY_KEY.equals(preference.getKey())) {
      activity.showDialog(DIALOG_CLEAR_HISTORY);
      return true;
    }
    return false;
  }

  static Dialog createDialog(Activity activity, int id, PrefetchPreferenceListener prefetchListener,
      DialogInterface.OnClickListener safeSearchListener,
      DialogInterface.OnClickListener clearHistoryListener) {
    // Returns null for any id it does not own, so each caller can defer to the platform.
    switch (id) {
      case DIALOG_PREFETCH:
        return prefetchListener.createDialog();
      case DIALOG_SAFE_SEARCH:
        // One label per SafeSearchMode in declaration order, so a list index equals that mode's
        // ordinal; the checked item below and prepareDialog both rely on this.
        SafeSearch.SafeSearchMode[] modes = SafeSearch.SafeSearchMode.values();
        String[] labels = new String[modes.length];
        for (int i = 0; i < modes.length; i++) {
          labels[i] = activity.getString(modes[i].labelId);
        }
        // The dialog's first show sets its list up with this checked item; prepareDialog keeps
        // it right on later shows.
        int checked = ((YouTubeApplication) activity.getApplication()).getSafeSearch().getMode()
            .ordinal();
        return new DialogBuilder(activity).setTitle(R.string.safe_search_title)
            .setSingleChoiceItems(labels, checked, safeSearchListener).create();
      case DIALOG_CLEAR_HISTORY:
        // Only OK is wired to clearHistoryListener; Cancel gets no listener.
        return new DialogBuilder(activity).setTitle(R.string.clear_search_history_title)
            .setMessage(R.string.clear_search_history_message)
            .setPositiveButton(android.R.string.ok, clearHistoryListener)
            .setNegativeButton(android.R.string.cancel, null).create();
      default:
        return null;
    }
  }

  /**
   * Checks the chosen level in the safe search dialog.
   */
  static void prepareDialog(YouTubeApplication application, int id, Dialog dialog) {
    // setItemChecked moves the single-choice mark; for example, a mode with ordinal 2 checks the
    // third label.
    if (id == DIALOG_SAFE_SEARCH) {
      ((AlertDialog) dialog).getListView()
          .setItemChecked(application.getSafeSearch().getMode().ordinal(), true);
    }
  }

  /**
   * The prefetch dialog's arguments name the checkbox that it confirms.
   */
  static void prepareDialog(int id, Bundle args, PrefetchPreferenceListener prefetchListener) {
    // The bundle is handed to the listener unchanged; other ids ignore it.
    if (id == DIALOG_PREFETCH) {
      prefetchListener.onRestoreState(args);
    }
  }
}
