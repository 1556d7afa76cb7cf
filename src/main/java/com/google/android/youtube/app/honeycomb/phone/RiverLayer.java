package com.google.android.youtube.app.honeycomb.phone;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.compat.SupportActionBar;
import com.google.android.youtube.app.prefetch.PrefetchListener;
import com.google.android.youtube.app.prefetch.PrefetchManager;
import com.google.android.youtube.core.adapter.ContentAdapter;
import com.google.android.youtube.core.ui.PagedListView;
import com.google.android.youtube.core.utils.Util;
import com.google.androud.youtube.R;

/**
 * Shows two feeds switched by an action bar spinner; each feed and its adapter are built the first
 * time it is shown.
 */
public abstract class RiverLayer extends Layer implements AdapterView.OnItemSelectedListener,
    PrefetchListener {

  protected String[] titles;

  private ContentAdapter firstAdapter;
  private PagedListView firstFeed;

  private ContentAdapter secondAdapter;
  private PagedListView secondFeed;

  private final LayoutInflater inflater;
  private ArrayAdapter spinnerAdapter;
  private SupportActionBar actionBar;
  private Spinner spinner;

  private final View layerView;
  private PrefetchManager prefetcher;

  private boolean started;
  private boolean active;
  private boolean paused;

  public RiverLayer(YouTubeActivity activity) {
    super(activity);
    inflater = LayoutInflater.from(activity);
    // Inflated straight into the layer's content view.
    layerView = inflater.inflate(Util.useS2Layouts()
        ? R.layout.s2_river_layer : R.layout.river_layer, (ViewGroup) getContentView());
    // Runs inside the superclass constructor, before subclass fields are assigned, so
    // implementations must not rely on them.
    titles = createTitles();
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // onStart registers with this manager, so onCreate must run before onStart.
    prefetcher = ((YouTubeApplication) activity.getApplication()).getPrefetchManager();
    actionBar = activity.getSupportActionBar();
    spinnerAdapter = new ArrayAdapter(
        activity, android.R.layout.simple_spinner_item, titles);
    spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinner = (Spinner) inflater.inflate(R.layout.action_bar_spinner, null);
    spinner.setAdapter(spinnerAdapter);
    spinner.setOnItemSelectedListener(this);
    // a search requested through the launching intent is started here
    Intent intent = activity.getIntent();
    // A null intent is allowed; only the search action starts a search.
    if ((intent != null) && "com.google.android.youtube.action.search".equals(intent.getAction())) {
      activity.onSearchRequested();
    }
  }

  @Override
  public final void onStart() {
    super.onStart();
    // Registered only between onStart and onStop, so prefetch changes refresh feeds only while
    // started.
    prefetcher.addListener(this);
    started = true;
    updateActionBar();
    // The visible feed is redrawn on every start.
    refreshCurrentFeed();
  }

  @Override
  public final void onStop() {
    super.onStop();
    prefetcher.removeListener(this);
    started = false;
    updateActionBar();
  }

  @Override
  public final void onActivate() {
    super.onActivate();
    active = true;
    updateActionBar();
  }

  @Override
  public final void onDeactivate() {
    super.onDeactivate();
    active = false;
    updateActionBar();
  }

  @Override
  public final void onPause() {
    super.onPause();
    paused = true;
    updateActionBar();
  }

  @Override
  public final void onResume() {
    super.onResume();
    paused = false;
    updateActionBar();
  }

  private void updateActionBar() {
    // The spinner shows only while started, active and not paused.
    if (started && active && !paused) {
      actionBar.setCustomViewEnabled(true);
      actionBar.setCustomView(spinner);
    } else {
      actionBar.setCustomViewEnabled(false);
    }
    // The menu is refreshed on every call, even when the custom view did not change.
    activity.refreshOptionsMenu();
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    // Positions follow the titles order: 0 is the first feed, 1 the second, and any other is
    // ignored.
    switch (position) {
      case 0:
        showFirstFeed();
        break;
      case 1:
        showSecondFeed();
        break;
      default:
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {
    // nothing to do
  }

  /**
   * The first call finds the view and creates its adapter, which may start a load; later calls
   * only switch visibility.
   */
  protected void showFirstFeed() {
    if (firstFeed == null) {
      firstFeed = (PagedListView) layerView.findViewById(R.id.first_feed);
      firstAdapter = createFirstAdapter(firstFeed);
    }
    firstFeed.setVisibility(View.VISIBLE);
    if (secondFeed != null) {
      secondFeed.setVisibility(View.GONE);
    }
  }

  protected void showSecondFeed() {
    if (secondFeed == null) {
      secondFeed = (PagedListView) layerView.findViewById(R.id.second_feed);
      secondAdapter = createSecondAdapter(secondFeed);
    }
    secondFeed.setVisibility(View.VISIBLE);
    if (firstFeed != null){
      firstFeed.setVisibility(View.GONE);
    }
  }

  @Override
  public final void onPrefetchStatusChanged() {
    refreshCurrentFeed();
  }

  /**
   * Only the visible feed is redrawn, and only when its adapter already holds items; an empty
   * adapter is left alone.
   */
  private void refreshCurrentFeed() {
    if (firstFeed != null
        && firstFeed.getVisibility() == View.VISIBLE
        && !firstAdapter.isEmpty()) {
      firstAdapter.notifyDataSetChanged();
    } else if (secondFeed != null
        && secondFeed.getVisibility() == View.VISIBLE
        && !secondAdapter.isEmpty()) {
      secondAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Creates the adapter (along with its supporting data sources) to bind to the first PagedListView
   *
   * @param view First PageListView that the adapter will bind to
   * @return a completely initialized adapter for the given view
   */
  protected abstract ContentAdapter createFirstAdapter(PagedListView view);

  /**
   * Creates the adapter (along with its supporting data sources) to bind to the second PagedListView
   *
   * @param view second PageListView that the adapter will bind to
   * @return a completely initialized adapter for the given view
   */
  protected abstract ContentAdapter createSecondAdapter(PagedListView view);

  /**
   * Creates the titles shown in the feed spinner
   *
   * @return the titles of the two feeds
   */
  protected abstract String[] createTitles();
}
