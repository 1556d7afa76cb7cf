/*
 * Handles taps in the related-artists grid. It finds the tapped ArtistSnippet by position, logs an
 * analytics event and starts watching that artist.
 */
package com.google.android.youtube.app.ui;

import com.google.android.youtube.app.Navigator;
import com.google.android.youtube.app.adapter.ArtistSnippetAdapter;
import com.google.android.youtube.app.adapter.ItemClickListener;
import com.google.android.youtube.app.adapter.VideoListAdapter;
import com.google.android.youtube.core.Analytics;
import com.google.android.youtube.core.client.VideoStats2Client;
import com.google.android.youtube.core.model.ArtistSnippet;

/**
 * Plays the tape of a tapped related artist.
 */
final class ArtistClickListener implements ItemClickListener {

  private final ArtistSnippetAdapter artists;
  private final Analytics analytics;
  private final Navigator navigator;

  ArtistClickListener(ArtistSnippetAdapter artists, Analytics analytics, Navigator navigator) {
    this.artists = artists;
    this.analytics = analytics;
    this.navigator = navigator;
  }

  @Override
  public void onItemClick(VideoListAdapter parent, int position) {
    // The position indexes the adapter given to the constructor, not the parent. Both must list
    // the same artists in the same order.
    ArtistSnippet artist = (ArtistSnippet) artists.getItem(position);
    analytics.trackEvent("WatchRelatedArtist");
    // The artist's id is what startWatch receives, with NO_FEATURE as its attribution.
    navigator.startWatch(artist.id, VideoStats2Client.Feature.NO_FEATURE);
  }
}
