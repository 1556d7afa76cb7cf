/*
 * Stores the chosen SafeSearchMode under the key safe_search as its enum name rather than its
 * server value. getMode reads it back by matching that name against the enum constants, and falls
 * back to MODERATE when nothing matches.
 */
package com.google.android.youtube.core.utils;

import android.content.SharedPreferences;

import com.google.androud.youtube.R;

/**
 * The user's choice of how strictly search results are filtered, kept in the preferences.
 */
public final class SafeSearch {

  /**
   * Filter levels, from none to strict. Lists that offer them follow this order.
   */
  public enum SafeSearchMode {
    NONE(R.string.safe_search_none, "none"),
    MODERATE(R.string.safe_search_moderate, "moderate"),
    STRICT(R.string.safe_search_strict, "strict");

    /** String resource with the level's label. */
    public final int labelId;
    /** The level as the data server's safeSearch parameter names it. */
    public final String value;

    private SafeSearchMode(int labelId, String value) {
      this.labelId = labelId;
      this.value = value;
    }
  }

  private static final String KEY = "safe_search";

  private final SharedPreferences preferences;

  public SafeSearch(SharedPreferences preferences) {
    this.preferences = Preconditions.checkNotNull(preferences, "preferences can't be null");
  }

  /**
   * @return the chosen level; MODERATE until the user chooses
   */
  public SafeSearchMode getMode() {
    // A missing key gives null, which matches no constant and falls through to MODERATE; so does a
    // stored name that no constant has.
    String name = preferences.getString(KEY, null);
    for (SafeSearchMode mode : SafeSearchMode.values()) {
      if (mode.name().equals(name)) {
        return mode;
      }
    }
    return SafeSearchMode.MODERATE;
  }

  public void setMode(SafeSearchMode mode) {
    // apply() updates the in-memory preferences at once and writes to disk in the background; a
    // null mode throws at mode.name().
    preferences.edit().putString(KEY, mode.name()).apply();
  }
}
