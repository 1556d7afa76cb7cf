/*
 * Turns a tapped guide row into an item id and hands it to GuideLayer.selectGuideItem. Fixed rows
 * are matched against positions the guide records, section rows through its position map, and any
 * other row through the adapter's item.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.view.View;
import android.widget.AdapterView;

import com.google.android.youtube.core.model.Subscription;

/**
 * Selects the guide item of a tapped row: a fixed item by its remembered position, a category by
 * its term, a subscription by its channel URI.
 */
final class GuideItemClickListener implements AdapterView.OnItemClickListener {

  final GuideLayer guide;

  GuideItemClickListener(GuideLayer guide) {
    this.guide = guide;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    String itemId;
    // The checks run in this order, so a position that matches a fixed item is never looked up in
    // the section map or the adapter.
    if (position == guide.accountPosition) {
      itemId = "ACCOUNT";
    } else if (position == guide.channelStorePosition) {
      itemId = "CHANNEL_STORE";
    } else if (position == guide.feedPosition) {
      itemId = "THE_FEED";
    } else if (position == guide.remotePosition) {
      itemId = "REMOTE";
    } else if (position == guide.recommendedPosition) {
      itemId = "RECOMMENDED_GUIDE_ITEM";
    } else if (position == guide.trendingPosition) {
      itemId = "TRENDING_GUIDE_ITEM";
    } else if (position == guide.livePosition) {
      itemId = "LIVE_GUIDE_ITEM";
    } else if (guide.sectionIdsByPosition.get(position) != null) {
      itemId = guide.sectionIdsByPosition.get(position);
    } else {
      Object item = guide.guideAdapter.getItem(position);
      // A row whose item is not a Subscription, null included, selects nothing and the tap is
      // dropped.
      if (!(item instanceof Subscription)) {
        return;
      }
      itemId = ((Subscription) item).channelUri.toString();
    }
    guide.selectGuideItem(itemId, true);
  }
}
