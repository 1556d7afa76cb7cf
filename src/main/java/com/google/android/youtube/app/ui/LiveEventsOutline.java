package com.google.android.youtube.app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.google.android.youtube.app.Navigator;
import com.google.android.youtube.core.ErrorHelper;
import com.google.android.youtube.core.adapter.BaseListAdapter;
import com.google.android.youtube.core.client.VideoStats2Client;
import com.google.android.youtube.core.client.YouTubeApi;
import com.google.android.youtube.core.model.LiveEvent;
import com.google.android.youtube.core.ui.PagedFeedController;
import com.google.android.youtube.core.ui.PtrViewHeader;
import com.google.android.youtube.core.utils.Predicate;

/**
 * Paged feed of the most recent live events. Tapping a row opens its video on the watch page.
 */
public final class LiveEventsOutline extends PagedFeedController implements AdapterView.OnItemClickListener {
  private final Navigator navigator;
  private final Predicate eventFilter;
  private final BaseListAdapter adapter;

  public LiveEventsOutline(Activity activity, PtrViewHeader ptrViewHeader, ItemClickAdapter itemClickAdapter, YouTubeApi youTubeApi, ErrorHelper coreComponent, Navigator navigator, Predicate eventFilter) {
    super(activity, ptrViewHeader, itemClickAdapter, youTubeApi.getMostRecentFeed(), coreComponent);
    this.navigator = navigator;
    this.eventFilter = eventFilter;
    itemClickAdapter.setOnItemClickListener(this);
    this.adapter = itemClickAdapter.getAdapter();
  }

  @Override
  public final boolean include(Object item) {
    LiveEvent event = (LiveEvent) item;
    // Decides which fetched events are kept by delegating to eventFilter.
    return eventFilter.apply(event);
  }

  @Override
  public final void onItemClick(AdapterView parent, View v, int position, long id) {
      // With no parent, falls back to the adapter stored at construction.
      Adapter adapter = parent != null ? parent.getAdapter() : this.adapter;
      // Positions at or beyond the adapter's count are ignored, and so are null items.
      if (position < adapter.getCount()) {
        LiveEvent liveEvent = (LiveEvent) adapter.getItem(position);
        if (liveEvent != null)
          navigator.startWatchWithFeature(liveEvent.video.id, false, VideoStats2Client.Feature.LIVE);
      }
  }
}
