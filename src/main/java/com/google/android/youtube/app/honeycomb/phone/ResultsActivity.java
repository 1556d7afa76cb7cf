/*
 * Runs a search for the query in the launching intent and shows the result pages through
 * ResultsListController. The query is always read from getIntent(). A new search intent therefore
 * replaces the stored intent before loading, and a time filter change reloads the same query with
 * the new filter. A missing or empty query closes the screen.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Intent;
import android.content.SearchRecentSuggestionsProvider;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.text.TextUtils;
import android.widget.Spinner;

import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.compat.CompatMenuItem;
import com.google.android.youtube.app.honeycomb.ui.TitleBarListener;
import com.google.android.youtube.app.ui.ContextualMenu;
import com.google.android.youtube.app.ui.FilterOutline;
import com.google.android.youtube.core.ErrorHelper;
import com.google.android.youtube.core.async.GDataRequest;
import com.google.android.youtube.core.async.GDataRequestFactory;
import com.google.android.youtube.core.client.YouTubeApi;
import com.google.android.youtube.core.ui.PagedListView;
import com.google.androud.youtube.R;

/**
 * The search results: the videos matching the query of the search intent, page by page. A tap on
 * a video watches it; a video's options button offers to add it to watch later. The time filter
 * above the list limits them by upload date.
 */
public final class ResultsActivity extends YouTubeActivity {

  private static final int VIDEO_OPTIONS_DIALOG = 1030;
  private static final int TIME_FILTER_DIALOG = 1031;

  YouTubeApi apiClient;
  ErrorHelper errorHelper;
  private TitleBarListener titleBarListener;
  private ContextualMenu videoOptions;
  private ResultsListController controller;
  private FilterOutline timeFilter;

  @Override
  protected void initFromApplication(YouTubeApplication application) {
    super.initFromApplication(application);
    apiClient = application.getYouTubeApi();
    errorHelper = application.getErrorHelper();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.results_activity);
    titleBarListener = new ResultsActivityListener(this);
    // The action bar may be absent, so the up arrow is enabled only when there is one.
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    videoOptions = new ContextualMenu(this, VIDEO_OPTIONS_DIALOG);
    videoOptions.addItem(R.string.results_watch_later, 0);
    videoOptions.setListener(new VideoOptionsListener(this));
    PagedListView results = (PagedListView) findViewById(R.id.results);
    results.setEmptyText(R.string.no_search_results);
    // The controller registers itself as the list's click listener, so taps on results go to it.
    controller = new ResultsListController(this, results, new ResultsAdapter(this, videoOptions),
        apiClient.getStandardFeed(), errorHelper, getNavigator());
    // ALL_TIME is the starting filter. timeFilter must exist before search runs, because load
    // reads its selected value.
    timeFilter = FilterOutline.create(this, new TimeFilterListener(this),
        GDataRequestFactory.TimeFilter.ALL_TIME, (Spinner) findViewById(R.id.time_filter),
        TIME_FILTER_DIALOG);
    // Performs the first search, for the intent that opened the screen.
    search(getIntent());
  }

  /**
   * A search made from this screen shows its results here.
   */
  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // setIntent is needed because load reads the query from getIntent(); without it a later filter
    // change would search the old query again.
    setIntent(intent);
    search(intent);
  }

  private void search(Intent intent) {
    String query = intent.getStringExtra(SearchManager.QUERY);
    // A null or empty query closes the screen instead of searching.
    if (TextUtils.isEmpty(query)) {
      finish();
      return;
    }
    setTitle(query);
    // Saves the query in the recent suggestions under the app's suggestion authority, so later
    // searches offer it.
    new SearchRecentSuggestions(this, getString(R.string.search_suggestions_authority),
        SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES).saveRecentQuery(query, null);
    load();
  }

  /** Loads the results of the intent's query with the chosen time filter. */
  void load() {
    // Builds one request from the current intent's query and the filter's selected value; after
    // another time is picked, the same query is requested with that filter.
    controller.load(new GDataRequest[] {apiClient.getRequestFactory().getSearchRequest(
        getIntent().getStringExtra(SearchManager.QUERY),
        (GDataRequestFactory.TimeFilter) timeFilter.getSelectedValue())});
  }

  @Override
  public boolean onMenuItemSelected(CompatMenuItem item) {
    // The action bar's home item acts like the title bar's up button; other items go to the base
    // class.
    if (item.getItemId() == android.R.id.home) {
      titleBarListener.onUpClicked();
      return true;
    }
    return super.onMenuItemSelected(item);
  }

  @Override
  protected Dialog createDialog(int id) {
    // Only the options menu's dialog is built here; any other id gives null.
    return id == VIDEO_OPTIONS_DIALOG ? videoOptions.getDialog() : null;
  }
}
