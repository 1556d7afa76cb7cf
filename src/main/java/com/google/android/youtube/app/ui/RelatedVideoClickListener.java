/*
 * Turns a tap on a related-video cell into playback: the tapped position is looked up in the feed
 * adapter, the tap is counted in analytics, and the navigator opens the watch screen for that
 * video id.
 */
package com.google.android.youtube.app.ui;

import com.google.android.youtube.app.Navigator;
import com.google.android.youtube.app.adapter.HeaderFooterAdapter;
import com.google.android.youtube.app.adapter.ItemClickListener;
import com.google.android.youtube.app.adapter.VideoListAdapter;
import com.google.android.youtube.core.Analytics;
import com.google.android.youtube.core.client.VideoStats2Client;
import com.google.android.youtube.core.model.Video;

/**
 * Plays a tapped related video.
 */
final class RelatedVideoClickListener implements ItemClickListener {

  private final HeaderFooterAdapter videos;
  private final Analytics analytics;
  private final Navigator navigator;

  RelatedVideoClickListener(HeaderFooterAdapter videos, Analytics analytics, Navigator navigator) {
    this.videos = videos;
    this.analytics = analytics;
    this.navigator = navigator;
  }

  @Override
  public void onItemClick(VideoListAdapter parent, int position) {
    // Indexes the shared feed adapter, not parent; the cast holds only while every item there is a
    // Video.
    Video video = (Video) videos.getItem(position);
    analytics.trackEvent("WatchRelated");
    navigator.startWatchWithFeature(video.id, false, VideoStats2Client.Feature.NO_FEATURE);
  }
}
