/*
 * Content layer that shows one of two paged feeds in highlightsList, chosen by the
 * "channel_feed_content" preference: all activity by default, otherwise channel uploads. onCreate
 * builds the chosen feed and starts authentication, and onAuthenticated then gives the live
 * controller its user-specific request. onResume rebuilds the feed when the preference has
 * changed. Only one feed's adapter, wrapper and controller is non-null at a time, and the auth,
 * prefetch and column handlers test those fields to decide which feed to act on. When the activity
 * feed is empty, ActivityFeedList sets promoShown and calls showPromo, which covers the list with
 * a promo whose button reports to the PromoListener.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.youtube.app.Navigator;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.YouTubePlatformUtil;
import com.google.android.youtube.app.adapter.AdapterFactory;
import com.google.android.youtube.app.adapter.BadgeRendererFactory;
import com.google.android.youtube.app.adapter.EventRenderer;
import com.google.android.youtube.app.adapter.HeaderFooterAdapter;
import com.google.android.youtube.app.adapter.RecommendedEventRenderer;
import com.google.android.youtube.app.adapter.RendererListBuilder;
import com.google.android.youtube.app.adapter.VideoRendererFactory;
import com.google.android.youtube.app.adapter.VideoThumbnailRendererFactory;
import com.google.android.youtube.app.prefetch.PrefetchListener;
import com.google.android.youtube.app.prefetch.PrefetchManager;
import com.google.android.youtube.app.ui.DuplicateEventFilter;
import com.google.android.youtube.app.ui.EventPagingController;
import com.google.android.youtube.app.ui.ItemClickAdapter;
import com.google.android.youtube.app.ui.VideoPagingController;
import com.google.android.youtube.core.Analytics;
import com.google.android.youtube.core.ErrorHelper;
import com.google.android.youtube.core.async.AuthCallback;
import com.google.android.youtube.core.async.GDataRequest;
import com.google.android.youtube.core.async.Requester;
import com.google.android.youtube.core.async.UserAuthorizer;
import com.google.android.youtube.core.client.StringRequester;
import com.google.android.youtube.core.client.UriRequester;
import com.google.android.youtube.core.client.VideoStats2Client;
import com.google.android.youtube.core.client.YouTubeApi;
import com.google.android.youtube.core.model.UserAuth;
import com.google.android.youtube.core.ui.PagedListView;
import com.google.android.youtube.core.utils.DeviceUtil;
import com.google.android.youtube.core.utils.NetworkStatus;
import com.google.android.youtube.core.utils.Preconditions;
import com.google.android.youtube.core.utils.Util;
import com.google.androud.youtube.R;

/**
 * Guide layer showing either the activity of the subscribed channels or their uploads.
 */
public final class FeedLayer extends ContentLayer implements View.OnClickListener,
    PrefetchListener, AuthCallback {

  private final Resources resources;
  private final NetworkStatus networkStatus;
  private final UserAuthorizer userAuthorizer;
  private final UriRequester videoClient;
  private final StringRequester playlistClient;
  private final PrefetchManager prefetcher;
  private final LayoutInflater inflater;

  private final ErrorHelper errorHelper;
  private final ViewGroup rootView;
  private final YouTubePlatformUtil platformUtil;
  private final YouTubeApi feedClient;
  private final SharedPreferences prefs;
  private final PromoListener listener;

  final Analytics analytics;
  final Navigator navigator;
  /**
   * Shared by both feeds and by ActivityFeedList, which makes it visible again after a page loads.
   */
  final PagedListView highlightsList;
  /**
   * Reset each time the activity feed is built, so a rebuilt feed carries no filter state over
   * from the last one.
   */
  final DuplicateEventFilter activityFilter;

  /**
   * The preference value the current feed was built for; onResume compares it with the stored
   * value.
   */
  private String feedContent;

  private ItemClickAdapter activityFeedWrapper;
  private ItemClickAdapter uploadsFeedWrapper;
  private HeaderFooterAdapter activityAdapter;
  private HeaderFooterAdapter uploadsAdapter;

  private EventPagingController activityFeedList;
  private VideoPagingController uploadsFeedList;
  private Requester uploadsPager;

  private View promoView;
  /**
   * Set only by ActivityFeedList.onEmpty and never cleared here, so once it is true every
   * configuration change inflates the promo again.
   */
  boolean promoShown;

  public FeedLayer(YouTubeActivity activity, PromoListener listener) {
    super(activity);
    this.listener = Preconditions.checkNotNull(listener,
        "listener may not be null");
    YouTubeApplication application = (YouTubeApplication) activity.getApplication();
    inflater = LayoutInflater.from(activity);
    // Util.useS2Layouts() picks the layout. Either one has to contain R.id.highlights, because that
    // view is looked up below and used by both feeds.
    rootView = (ViewGroup) inflater.inflate(Util.useS2Layouts() ? R.layout.s2_the_feed_layer
        : R.layout.the_feed_layer, (ViewGroup) getView());
    resources = application.getResources();
    userAuthorizer = application.getUserAuthorizer();
    videoClient = application.getUriRequester();
    playlistClient = application.getStringRequester();
    networkStatus = application.getNetworkStatus();
    prefetcher = application.getPrefetchManager();
    errorHelper = application.getErrorHelper();
    analytics = application.getAnalytics();
    platformUtil = application.getPlatformUtil();
    feedClient = application.getYouTubeApi();
    prefs = application.getPreferences();
    navigator = activity.getNavigator();

    highlightsList = (PagedListView) rootView.findViewById(R.id.highlights);
    activityFilter = new DuplicateEventFilter();
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Any value other than "all_activity" selects the uploads feed.
    feedContent = getFeedContentSetting();
    if (feedContent.equals("all_activity")) {
      showAllActivityFeed();
    } else {
      showUploadsFeed();
    }
    // The user-specific request is set only in onAuthenticated, after the controller has been
    // built and started.
    userAuthorizer.authenticate(this);
  }

  @Override
  public void onResume() {
    // Rebuilds only when the preference changed since the last build; otherwise the lists stay as
    // they are and no new authentication starts.
    if (!feedContent.equals(getFeedContentSetting())) {
      feedContent = getFeedContentSetting();
      if (feedContent.equals("all_activity")) {
        showAllActivityFeed();
      } else {
        showUploadsFeed();
      }
      userAuthorizer.authenticate(this);
    }
  }

  private String getFeedContentSetting() {
    return prefs.getString("channel_feed_content", "all_activity");
  }

  private void showAllActivityFeed() {
    // Dropping the uploads objects first leaves the activity fields as the only non-null set,
    // which onAuthenticated and onPrefetchStatusChanged test.
    uploadsAdapter = null;
    uploadsFeedList = null;
    uploadsFeedWrapper = null;
    activityFilter.reset();

    Context context = activity;

    VideoRendererFactory videoFactory = new VideoRendererFactory(context);
    videoFactory.setTypeface(Util.getTypeface(context));

    VideoThumbnailRendererFactory videoThumbnailFactory =
        VideoThumbnailRendererFactory.forNetworkStatus(context, videoClient, networkStatus, true);

    BadgeRendererFactory badgeRendererFactory = new BadgeRendererFactory(prefetcher,
        DeviceUtil.isLargeScreen(context), 8, false);

    // The video renderers for an event's content (text, thumbnail and prefetch badge) go into
    // EventRenderer, which is combined with RecommendedEventRenderer for the event item layout.
    RendererListBuilder builder = new RendererListBuilder().add(videoFactory)
        .add(videoThumbnailFactory).add(badgeRendererFactory);
    EventRenderer eventFactory = new EventRenderer(context.getResources(), builder);
    RecommendedEventRenderer recommendedFactory = new RecommendedEventRenderer(context,
        feedClient, videoClient);
    RendererListBuilder eventBuilder = new RendererListBuilder().add(eventFactory)
        .add(recommendedFactory);

    activityAdapter = new HeaderFooterAdapter(context, R.layout.the_feed_event_item,
        eventBuilder);
    activityFeedWrapper = createFeedWrapper(activityAdapter);
    // Must run after the wrapper is created, since updateColumns only touches non-null wrappers.
    updateColumns();
    highlightsList.setEmptyText(R.string.no_recent_activity_from_channels);
    // Passing this lets the list reach highlightsList, activityFilter, the promo state and the
    // navigator.
    activityFeedList = new ActivityFeedList(this, activity, highlightsList, activityFeedWrapper,
        this.feedClient, errorHelper, true);
    activityFeedList.start();
  }

  private void showUploadsFeed() {
    // Mirror of showAllActivityFeed: the activity objects are dropped so the uploads fields are
    // the only non-null set.
    activityAdapter = null;
    activityFeedList = null;
    activityFeedWrapper = null;

    uploadsAdapter = AdapterFactory.createFeedAdapter(activity, feedClient, videoClient,
        playlistClient, networkStatus, prefetcher);
    uploadsFeedWrapper = createFeedWrapper(uploadsAdapter);
    uploadsPager = feedClient.getRelatedFeed();
    uploadsFeedList = new VideoPagingController(activity, highlightsList, uploadsFeedWrapper,
        uploadsPager, errorHelper, false, navigator, false,
        VideoStats2Client.Feature.GUIDE_RIVER_UPLOADS, analytics,
        Analytics.VideoCategory.ChannelUploads);
    updateColumns();
    uploadsFeedList.start();
  }

  @Override
  public void onStart() {
    super.onStart();
    // The prefetch listener is registered only between onStart and onStop, so
    // onPrefetchStatusChanged is called only while the layer is started.
    prefetcher.addListener(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    prefetcher.removeListener(this);
  }

  @Override
  public void onAuthenticated(UserAuth userAuth) {
    // The request follows whichever controller exists. Example: with the preference at
    // "all_activity", activityFeedList is non-null, so it gets newActivityRequest(userAuth).
    if (activityFeedList == null) {
      uploadsFeedList.setRequests(
          new GDataRequest[] {feedClient.getRequestFactory().newUploadsRequest(userAuth)});
    } else {
      activityFeedList.setRequests(
          new GDataRequest[] {feedClient.getRequestFactory().newActivityRequest(userAuth)});
    }
  }

  @Override
  public void onNotAuthenticated() {
  }

  @Override
  public void onAuthenticationError(String accountName, Exception exception) {
  }

  @Override
  public void onConfigurationChanged(Configuration configuration) {
    super.onConfigurationChanged(configuration);
    updateColumns();
    // Rebuilds the promo for the new configuration if promoShown is set; otherwise it does
    // nothing.
    showPromo();
  }

  private ItemClickAdapter createFeedWrapper(HeaderFooterAdapter feedAdapter) {
    return ItemClickAdapter.create(activity, feedAdapter);
  }

  final void showPromo() {
    // Any earlier promo view is removed first, so repeated calls leave one promo in rootView.
    if (promoShown) {
      if (promoView != null) {
        rootView.removeView(promoView);
      }
      // Inflated without a parent; its size comes from the MATCH_PARENT params passed to addView.
      promoView = inflater.inflate(R.layout.the_feed_promo, null);
      rootView.addView(promoView, new FrameLayout.LayoutParams(
          FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

      TextView promoText = (TextView) promoView.findViewById(R.id.promo_text);
      promoText.setTypeface(Util.getTypeface(activity));

      promoView.setVisibility(View.VISIBLE);
      // The list is hidden while the promo fills rootView; ActivityFeedList shows it again when a
      // page loads.
      highlightsList.setVisibility(View.GONE);
      promoView.findViewById(R.id.goto_channel_store).setOnClickListener(this);
    }
  }

  private void updateColumns() {
    // The column count comes from a resource and so can change with configuration, which is why
    // onConfigurationChanged calls this.
    int cols = activity.getResources().getInteger(R.integer.guide_content_num_columns);
    if (activityFeedWrapper != null) {
      activityFeedWrapper.setNumColumns(cols);
    }
    if (uploadsFeedWrapper != null) {
      uploadsFeedWrapper.setNumColumns(cols);
    }
  }

  @Override
  public void onPrefetchStatusChanged() {
    // Uses the same null test as onAuthenticated to refresh only the adapter of the feed currently
    // built.
    if (activityAdapter == null) {
      uploadsAdapter.notifyDataSetChanged();
    } else {
      activityAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public String getTitle() {
    return resources.getString(R.string.guide_the_feed);
  }

  @Override
  public void onClick(View v) {
    listener.onPromoClick();
  }

}
