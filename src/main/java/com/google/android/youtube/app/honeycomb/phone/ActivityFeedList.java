/*
 * Pages the activity events of the feed layer and reports back to the FeedLayer. A loaded page
 * makes the list visible; an empty feed turns on the promo. Each event passes through the layer's
 * activityFilter, and a click opens a watch page or a channel through the layer's navigator.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.app.Activity;
import android.view.View;

import com.google.android.youtube.app.ui.EventPagingController;
import com.google.android.youtube.core.Analytics;
import com.google.android.youtube.core.ErrorHelper;
import com.google.android.youtube.core.adapter.ContentAdapter;
import com.google.android.youtube.core.async.GDataRequest;
import com.google.android.youtube.core.client.VideoStats2Client;
import com.google.android.youtube.core.client.YouTubeApi;
import com.google.android.youtube.core.model.Event;
import com.google.android.youtube.core.ui.PagedView;

import java.util.List;

/**
 * Pages the activity events shown in the feed layer.
 */
final class ActivityFeedList extends EventPagingController {

  final FeedLayer feedLayer;

  ActivityFeedList(FeedLayer feedLayer, Activity activity, PagedView listView,
      ContentAdapter adapter, YouTubeApi client, ErrorHelper errorHelper,
      boolean handleOnItemClick) {
    super(activity, listView, adapter, client, errorHelper, true);
    this.feedLayer = feedLayer;
  }

  @Override
  protected void onPageLoaded(GDataRequest request, List addedItems) {
    super.onPageLoaded(request, addedItems);
    // showPromo hides this list, and a loaded page shows it again.
    feedLayer.highlightsList.setVisibility(View.VISIBLE);
  }

  @Override
  protected void onEmpty() {
    super.onEmpty();
    // promoShown must be set first, since showPromo does nothing while it is false; the flag also
    // makes later configuration changes rebuild the promo.
    feedLayer.promoShown = true;
    feedLayer.showPromo();
  }

  @Override
  public boolean shouldShow(Event event) {
    return feedLayer.activityFilter.accept(event);
  }

  @Override
  public void onItemClick(Event event, int position) {
    // A video event with no targetVideo is ignored. A non-video event opens the channel named by
    // its target.
    if (event.targetIsVideo()) {
      if (event.targetVideo != null) {
        feedLayer.analytics.trackVideoClick(Analytics.VideoCategory.HomeFeed, position);
        VideoStats2Client.Feature feature;
        // The stats feature follows the action: uploads get the upload feature, recommendations
        // the recommended one, and any other action the general activity feature.
        switch (event.action) {
          case VIDEO_UPLOADED:
            feature = VideoStats2Client.Feature.GUIDE_RIVER_ACTIVTY_UPLOAD;
            break;
          case VIDEO_RECOMMENDED:
            feature = VideoStats2Client.Feature.GUIDE_RIVER_RECOMMENDED;
            break;
          default:
            feature = VideoStats2Client.Feature.GUIDE_RIVER_ACTIVTY;
        }
        feedLayer.navigator.startWatchWithFeature(event.target, false, feature);
      }
    } else {
      feedLayer.navigator.startChannelByName(event.target);
    }
  }

}
