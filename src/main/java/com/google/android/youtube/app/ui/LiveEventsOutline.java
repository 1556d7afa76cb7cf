/*
 * Pages through the most recent feed from the API, using the PagedFeedController base class for
 * loading and display. Each item is kept or dropped by the injected predicate. Click handling goes
 * through VideoPagingController: it attaches this listener and returns the adapter that
 * onItemClick later uses to map a tapped row back to its item.
 */
package com.google.android.youtube.app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.google.android.youtube.app.Navigator;
import com.google.android.youtube.core.ErrorHelper;
import com.google.android.youtube.core.client.VideoStats2Client;
import com.google.android.youtube.core.client.YouTubeApi;
import com.google.android.youtube.core.model.LiveEvent;
import com.google.android.youtube.core.ui.PagedFeedController;
import com.google.android.youtube.core.ui.PagedView;
import com.google.android.youtube.core.utils.Predicate;

/**
 * Paged feed of live events, keeping those the filter accepts. Tapping a row opens its video on
 * the watch page.
 */
public final class LiveEventsOutline extends PagedFeedController implements AdapterView.OnItemClickListener {
  private final Navigator navigator;
  private final Predicate eventFilter;
  private final Adapter adapter;

  public LiveEventsOutline(Activity activity, PagedView pagedView, ItemClickAdapter itemClickAdapter, YouTubeApi youTubeApi, ErrorHelper errorHelper, Navigator navigator, Predicate eventFilter) {
    super(activity, pagedView, itemClickAdapter, youTubeApi.getMostRecentFeed(), errorHelper);
    this.navigator = navigator;
    this.eventFilter = eventFilter;
    // The returned adapter is kept so that clicked positions can be translated into feed items.
    this.adapter = VideoPagingController.listenForClicks(itemClickAdapter, pagedView, this);
  }

  @Override
  public final boolean accept(Object item) {
    LiveEvent event = (LiveEvent) item;
    // Items must be LiveEvent instances, otherwise the cast throws ClassCastException.
    return eventFilter.apply(event);
  }

  @Override
  public final void onItemClick(AdapterView parent, View v, int position, long id) {
    LiveEvent liveEvent = (LiveEvent) VideoPagingController.getClickedItem(parent, adapter, position);
    // A null result means no event maps to the tapped position, and the tap is ignored. Otherwise
    // playback opens with the LIVE feature tag, passing false as the second argument.
    if (liveEvent != null)
      navigator.startWatchWithFeature(liveEvent.video.id, false, VideoStats2Client.Feature.LIVE);
  }
}
