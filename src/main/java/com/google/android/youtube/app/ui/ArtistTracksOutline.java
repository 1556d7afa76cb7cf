/*
 * Builds a panel section for an artist's tracks. A TracksAdapter holds every track, a PagedAdapter
 * shows part of them, a VideoListAdapter lays that part out as a grid, and a ButtonStatusOutline
 * below holds the load-more button. The section listens to its own status row. After setTracks and
 * after each load-more it asks canLoadMore and shows or hides the button, so the paging state and
 * the button stay in step. pause and release both cancel thumbnail loads.
 */
package com.google.android.youtube.app.ui;

import android.app.Activity;
import android.content.res.Resources;

import com.google.android.youtube.app.Navigator;
import com.google.android.youtube.app.adapter.PagedAdapter;
import com.google.android.youtube.app.adapter.VideoListAdapter;
import com.google.android.youtube.core.Analytics;
import com.google.android.youtube.core.adapter.AdapterOutline;
import com.google.android.youtube.core.adapter.CompositeOutline;
import com.google.android.youtube.core.adapter.ViewRenderer;
import com.google.android.youtube.core.client.UriRequester;
import com.google.android.youtube.core.client.YouTubeApi;
import com.google.androud.youtube.R;

import java.util.List;

/**
 * The tracks of a music video's artist, in a grid; a tap plays the track. It first shows
 * visibleCount tracks and pageSize more on each "more", up to maxSize.
 */
public final class ArtistTracksOutline extends PanelSection implements ButtonStatusListener {

  private final Activity activity;
  private final TracksAdapter tracksAdapter;
  private final PagedAdapter pagingAdapter;
  private final ButtonStatusOutline statusOutline;

  /**
   * Builds every piece before the private constructor runs, because the constructor needs the
   * finished body and status row.
   */
  public static ArtistTracksOutline create(Activity activity, UriRequester imageClient,
      YouTubeApi gdataClient, Navigator navigator, Analytics analytics, int pageSize, int maxSize,
      int visibleCount, ViewRenderer headingRenderer, ViewRenderer listRenderer) {
    Resources resources = activity.getResources();
    TracksAdapter tracksAdapter = new TracksAdapter(activity, imageClient, gdataClient);
    // Following the class comment, visibleCount 6, pageSize 6 and maxSize 24 show 6 tracks, then
    // 12, 18 and 24. After that canLoadMore is false and the button hides.
    PagedAdapter pagingAdapter = new PagedAdapter(tracksAdapter, pageSize, maxSize, visibleCount);
    // The column count and item spacing come from resources, so the grid's shape depends on the
    // device configuration.
    VideoListAdapter grid = new VideoListAdapter(new AdapterOutline(pagingAdapter, true),
        activity.getLayoutInflater(), listRenderer,
        resources.getInteger(R.integer.related_artist_tracks_columns),
        resources.getDimensionPixelSize(R.dimen.video_list_item_spacing),
        new TrackClickListener(tracksAdapter, analytics, navigator), null);
    ButtonStatusOutline statusOutline = new ButtonStatusOutline(activity.getLayoutInflater(),
        R.layout.button_status_outline, null, resources.getString(R.string.load_more_label));
    // The grid and the status row are joined into one body, so the button sits under the last
    // track shown.
    return new ArtistTracksOutline(activity, headingRenderer, tracksAdapter, pagingAdapter,
        new CompositeOutline(grid, statusOutline), statusOutline);
  }

  private ArtistTracksOutline(Activity activity, ViewRenderer headingRenderer,
      TracksAdapter tracksAdapter, PagedAdapter pagingAdapter, CompositeOutline body,
      ButtonStatusOutline statusOutline) {
    super(activity, headingRenderer, activity.getString(R.string.artist_tracks), body);
    this.activity = activity;
    this.tracksAdapter = tracksAdapter;
    this.pagingAdapter = pagingAdapter;
    this.statusOutline = statusOutline;
    // Registering here sends taps on the load-more button and on a clickable message back to
    // onLoadMore and onRetry.
    statusOutline.setListener(this);
  }

  /**
   * @param tracks the artist's MusicVideo items, in play order
   */
  public void setTracks(List tracks) {
    // Clearing first makes setTracks a replacement, not an append, when it is called again.
    tracksAdapter.clear();
    tracksAdapter.addItems(tracks);
    // Re-checked after new tracks arrive. For example, fewer tracks than visibleCount leaves
    // nothing to load, so the row hides.
    updateStatus();
  }

  /** Marks the track being watched. */
  public void setTrackName(String trackName) {
    tracksAdapter.setCurrentTrack(trackName);
  }

  public void setArtistName(String artistName) {
    // heading comes from PanelSection. This replaces the plain title that the constructor set.
    heading.setTitle(activity.getString(R.string.artist_tracks_by, artistName));
  }

  /** Stops loading thumbnails; the ones missing load when shown again. */
  public void pause() {
    tracksAdapter.cancelLoads();
  }

  public void release() {
    tracksAdapter.cancelLoads();
  }

  @Override
  public void onLoadMore() {
    pagingAdapter.loadMore();
    updateStatus();
  }

  @Override
  public void onRetry() {
    // A retry takes the same path as load-more, including the status re-check.
    onLoadMore();
  }

  private void updateStatus() {
    if (pagingAdapter.canLoadMore()) {
      statusOutline.showButton();
    } else {
      // Hides the whole status row, not just the button.
      statusOutline.hideStatus();
    }
  }
}
