/*
 * Adds tap handling to the paged feed controller. The constructor wires taps through an
 * ItemClickAdapter or through the PagedView, keeps the adapter those positions refer to, and may
 * start paging at once. Each tap resolves its position to a Video, records the click under the
 * given category, and opens the watch screen with the stored autoPlay and feature values. Taps on
 * positions past the end of the adapter are ignored.
 */
package com.google.android.youtube.app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.google.android.youtube.app.Navigator;
import com.google.android.youtube.core.Analytics;
import com.google.android.youtube.core.ErrorHelper;
import com.google.android.youtube.core.adapter.BaseListAdapter;
import com.google.android.youtube.core.adapter.ContentAdapter;
import com.google.android.youtube.core.async.Requester;
import com.google.android.youtube.core.client.VideoStats2Client;
import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.core.ui.PagedFeedController;
import com.google.android.youtube.core.ui.PagedView;
import com.google.android.youtube.core.utils.Preconditions;

/**
 * Pages a feed of videos; a tap on a video opens it on the watch screen.
 */
public class VideoPagingController extends PagedFeedController
    implements AdapterView.OnItemClickListener {

  private final Navigator navigator;
  private final boolean autoPlay;
  private final VideoStats2Client.Feature feature;
  private final Analytics analytics;
  private final Analytics.VideoCategory videoCategory;
  /**
   * Adapter that an ItemClickAdapter's positions refer to; read only when a tap comes with no
   * parent view.
   */
  private final Adapter items;

  /**
   * @param adapter a {@link BaseListAdapter}, or an {@link ItemClickAdapter} around one
   * @param requestOnInit whether to start at once rather than on {@link #start()}
   * @param autoPlay whether the watch screen signs the user in before it plays (the user's own
   *     lists); a signed-out user without an account then gets no video
   */
  public VideoPagingController(Activity activity, PagedView view, ContentAdapter adapter,
      Requester requester, ErrorHelper errorHelper, boolean requestOnInit, Navigator navigator,
      boolean autoPlay, VideoStats2Client.Feature feature, Analytics analytics,
      Analytics.VideoCategory videoCategory) {
    super(activity, view, (BaseListAdapter) adapter, requester, errorHelper);
    this.navigator = Preconditions.checkNotNull(navigator, "navigator can't be null");
    this.autoPlay = autoPlay;
    this.feature = feature;
    this.analytics = Preconditions.checkNotNull(analytics, "analytics can't be null");
    this.videoCategory = videoCategory;
    // Listeners are set after the fields they read and before start() can load any item.
    this.items = listenForClicks(adapter, view, this);
    // Otherwise the owner must call start() before anything loads.
    if (requestOnInit) {
      start();
    }
  }

  /**
   * Has the listener hear the taps on the list's items: an {@link ItemClickAdapter} reports them
   * itself, with no parent view and positions in its inner adapter, else the view does.
   *
   * @return the adapter to look up the items of taps that come with no parent view
   */
  static Adapter listenForClicks(ContentAdapter adapter, PagedView view,
      AdapterView.OnItemClickListener listener) {
    if (adapter instanceof ItemClickAdapter) {
      ((ItemClickAdapter) adapter).setOnItemClickListener(listener);
      return ((ItemClickAdapter) adapter).getWrappedAdapter();
    }
    view.setOnItemClickListener(listener);
    // On this path taps come with the view as parent, so the returned adapter is only a fallback.
    return (Adapter) adapter;
  }

  /**
   * @return the tapped item, or null when the position holds none
   */
  static Object getClickedItem(AdapterView parent, Adapter items, int position) {
    // A parent's own adapter is preferred, since its positions match the tap. An ItemClickAdapter
    // tap with parent null and position 3 reads item 3 of the wrapped adapter.
    Adapter adapter = parent != null ? parent.getAdapter() : items;
    // Positions at or past the count give null instead of an exception.
    return position < adapter.getCount() ? adapter.getItem(position) : null;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    Video video = (Video) getClickedItem(parent, items, position);
    if (video != null) {
      // The click is recorded by its position in the list, not by the video's id.
      analytics.trackVideoClick(videoCategory, position);
      navigator.startWatchWithFeature(video.id, autoPlay, feature);
    }
  }
}
