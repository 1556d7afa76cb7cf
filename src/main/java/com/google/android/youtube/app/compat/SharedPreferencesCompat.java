/*
 * Static pass-throughs to the platform SharedPreferences API: one opens an editor, and the other
 * reads a string set with a caller-supplied fallback.
 */
package com.google.android.youtube.app.compat;

import android.content.SharedPreferences;

import java.util.Set;

/**
 * Preference access that reads and writes string sets.
 */
public final class SharedPreferencesCompat {

  public static SharedPreferences.Editor edit(SharedPreferences preferences) {
    return preferences.edit();
  }

  public static Set<String> getStringSet(SharedPreferences preferences, String key,
      Set<String> defaultValue) {
    return preferences.getStringSet(key, defaultValue);
  }
}
