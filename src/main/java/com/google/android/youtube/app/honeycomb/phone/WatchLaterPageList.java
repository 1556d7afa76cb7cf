/*
 * Video paging controller for the watch later list that starts PrefetchService after each loaded
 * page.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.app.Activity;

import com.google.android.youtube.app.Navigator;
import com.google.android.youtube.app.prefetch.PrefetchService;
import com.google.android.youtube.app.ui.VideoPagingController;
import com.google.android.youtube.core.Analytics;
import com.google.android.youtube.core.ErrorHelper;
import com.google.android.youtube.core.adapter.ContentAdapter;
import com.google.android.youtube.core.async.GDataRequest;
import com.google.android.youtube.core.async.Requester;
import com.google.android.youtube.core.client.VideoStats2Client;
import com.google.android.youtube.core.ui.PagedView;

import java.util.List;

/**
 * ContentListView for the watch later page.
 */
final class WatchLaterPageList extends VideoPagingController {
  final WatchLaterActivity activity;

   WatchLaterPageList(WatchLaterActivity activity, Activity listActivity,
       PagedView pagedView,
       ContentAdapter contentAdapter, Requester pager, ErrorHelper errorHelper,
       boolean requestOnInit,
       Navigator navigator, final boolean autoPlay, VideoStats2Client.Feature feature,
       Analytics analytics, Analytics.VideoCategory videoCategory) {
    // Both boolean arguments to super are fixed at true, whatever requestOnInit and autoPlay hold.
    super(listActivity, pagedView, contentAdapter, pager, errorHelper,
        true, navigator, true, feature, analytics, videoCategory);
    this.activity = activity;
  }

  @Override
  protected void onPageLoaded(GDataRequest request, List addedItems) {
    super.onPageLoaded(request, addedItems);
    // Runs after the superclass has handled the page, so the new items are already added when
    // prefetch starts; context comes from the superclass.
    PrefetchService.startPrefetch(context);
  }
}
