/*
 * Turns a tap on a row of the artist's track list into playback. The tapped position is looked up
 * in the TracksAdapter and a WatchArtistTrack event is tracked. The watch screen then opens for
 * that track's video, without auto play and with no feature.
 */
package com.google.android.youtube.app.ui;

import com.google.android.youtube.app.Navigator;
import com.google.android.youtube.app.adapter.ItemClickListener;
import com.google.android.youtube.app.adapter.VideoListAdapter;
import com.google.android.youtube.core.Analytics;
import com.google.android.youtube.core.client.VideoStats2Client;
import com.google.android.youtube.core.model.MusicVideo;

/**
 * Plays a tapped artist track.
 */
final class TrackClickListener implements ItemClickListener {

  private final TracksAdapter tracks;
  private final Analytics analytics;
  private final Navigator navigator;

  TrackClickListener(TracksAdapter tracks, Analytics analytics, Navigator navigator) {
    this.tracks = tracks;
    this.analytics = analytics;
    this.navigator = navigator;
  }

  @Override
  public void onItemClick(VideoListAdapter parent, int position) {
    // The parent argument is not used; the item comes from tracks at the same position.
    MusicVideo track = (MusicVideo) tracks.getItem(position);
    analytics.trackEvent("WatchArtistTrack");
    navigator.startWatchWithFeature(track.videoId, false, VideoStats2Client.Feature.NO_FEATURE);
  }
}
