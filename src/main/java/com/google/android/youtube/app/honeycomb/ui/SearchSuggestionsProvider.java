/*
 * A recent-searches provider, configured in onCreate with the authority from resources and
 * DATABASE_MODE_QUERIES, which stores each query as a one-line suggestion.
 */
package com.google.android.youtube.app.honeycomb.ui;

import android.content.SearchRecentSuggestionsProvider;

import com.google.androud.youtube.R;

/**
 * The searches the user made, offered as suggestions in the search box. The results screen
 * saves each query here; the settings clear them.
 */
public final class SearchSuggestionsProvider extends SearchRecentSuggestionsProvider {

  @Override
  public boolean onCreate() {
    // setupSuggestions must come before super.onCreate, which needs the authority and mode already
    // set; the authority must match the provider's declared one.
    setupSuggestions(getContext().getString(R.string.search_suggestions_authority),
        DATABASE_MODE_QUERIES);
    return super.onCreate();
  }
}
