/*
 * Fills the two-feed river layer with live events. The first feed shows events that are live now.
 * The second shows completed events with a nonzero video duration. The inherited spinner calls
 * showFirstFeed and showSecondFeed, which run the create methods only the first time each feed is
 * shown. Each create method builds an adapter, wraps it in an ItemClickAdapter and starts a
 * LiveEventsOutline loading one request filtered by its predicate. updateColumns keeps the column
 * count of the wrappers that exist in step with the current resource value.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.content.res.Configuration;

import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.adapter.AdapterFactory;
import com.google.android.youtube.app.adapter.HeaderFooterAdapter;
import com.google.android.youtube.app.ui.ItemClickAdapter;
import com.google.android.youtube.app.ui.LiveEventsOutline;
import com.google.android.youtube.core.ErrorHelper;
import com.google.android.youtube.core.adapter.ContentAdapter;
import com.google.android.youtube.core.async.GDataRequest;
import com.google.android.youtube.core.client.UriRequester;
import com.google.android.youtube.core.client.YouTubeApi;
import com.google.android.youtube.core.ui.PagedListView;
import com.google.android.youtube.core.utils.NetworkStatus;
import com.google.androud.youtube.R;

/**
 * River layer for Live Events with 2 different feeds: Live events and Finished
 * events.
 */
public final class LiveEventsLayer extends RiverLayer {
  private final UriRequester requestClient;
  private final NetworkStatus networkStatus;
  private final ErrorHelper errorHelper;
  private final YouTubeApi gdataClient;
  /**
   * Null until createFirstAdapter runs, and updateColumns skips it while it is null.
   * recentController stays null until the second feed is first shown.
   */
  private ItemClickAdapter liveController;
  private ItemClickAdapter recentController;
  private LiveEventsOutline liveFeed;
  private LiveEventsOutline recentFeed;


  public LiveEventsLayer(YouTubeActivity activity) {
    super(activity);
    YouTubeApplication app = (YouTubeApplication) activity.getApplication();
    requestClient = app.getUriRequester();
    networkStatus = app.getNetworkStatus();
    gdataClient = app.getYouTubeApi();
    errorHelper = app.getErrorHelper();
  }

  @Override
  public final void onCreate() {
    // Runs before any feed is shown, so the spinner and prefetch manager already exist. The live
    // feed is then created at once, while the recent feed waits until the spinner selects it.
    super.onCreate();

    // kickoff the first feed by default
    showFirstFeed();
  }

  @Override
  protected final ContentAdapter createFirstAdapter(PagedListView feedView) {
    // Both feeds use the same adapter factory. The unwrapped adapter is returned, so RiverLayer
    // checks it for emptiness and refreshes it, while clicks and columns go through the wrapper.
    HeaderFooterAdapter adapter = AdapterFactory.createSubscriptionAdapter(activity.getBaseContext(),
        gdataClient, requestClient, networkStatus);
    liveController = ItemClickAdapter.create(activity, adapter);
    // Needed here because onConfigurationChanged only updates controllers that already exist. A
    // controller created later would otherwise never get a column count.
    updateColumns();
    // set up Live events feed
    liveFeed = new LiveEventsOutline(activity, feedView, liveController, gdataClient, errorHelper,
        activity.getNavigator(), new LiveNowFilter(this));
    // Loading starts as soon as the adapter is built, which is the first time this feed is shown.
    liveFeed.load(new GDataRequest[] {gdataClient.getRequestFactory().getLiveEventsRequest()});
    return adapter;
  }

  @Override
  protected final ContentAdapter createSecondAdapter(PagedListView feedView) {
    HeaderFooterAdapter adapter = AdapterFactory.createSubscriptionAdapter(activity.getBaseContext(),
        gdataClient, requestClient, networkStatus);
    recentController = ItemClickAdapter.create(activity, adapter);
    updateColumns();
    // set up Finished events feed
    recentFeed = new LiveEventsOutline(activity, feedView, recentController, gdataClient, errorHelper,
        activity.getNavigator(), new CompletedEventFilter(this));
    recentFeed.load(new GDataRequest[] {gdataClient.getRequestFactory().getRecentEventsRequest()});
    return adapter;
  }

  @Override
  protected final String[] createTitles() {
    // The order must match the spinner positions: index 0 opens the first feed and index 1 the
    // second. The RiverLayer constructor calls this before this class's constructor assigns its
    // fields, so it may use only activity.
    return new String[] {activity.getBaseContext().getString(R.string.live_now_events),
        activity.getBaseContext().getString(R.string.recent_events)};
  }

  @Override
  public final void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // The column count is read again from resources after every configuration change.
    updateColumns();
  }

  private void updateColumns() {
    // Example: if the resource gives 2, each existing controller is set to 2 columns. A controller
    // that is still null gets the value from its own create method instead.
    int numColumns = activity.getResources().getInteger(R.integer.guide_content_num_columns);
    if (liveController != null) {
      liveController.setNumColumns(numColumns);
    }
    if (recentController != null) {
      recentController.setNumColumns(numColumns);
    }
  }
}
