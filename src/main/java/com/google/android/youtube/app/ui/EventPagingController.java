/*
 * Loads a paged news feed into a list adapter and turns taps on rows into typed callbacks. The
 * constructor hands the adapter and the API's news feed to PagedFeedController. It keeps the
 * adapter returned by VideoPagingController.listenForClicks, which is used to look up tapped
 * entries, and starts paging at once if asked. Entries are filtered through shouldShow(), and a
 * tap is passed on as an Event with its position.
 */
package com.google.android.youtube.app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.google.android.youtube.core.ErrorHelper;
import com.google.android.youtube.core.adapter.BaseListAdapter;
import com.google.android.youtube.core.adapter.ContentAdapter;
import com.google.android.youtube.core.client.YouTubeApi;
import com.google.android.youtube.core.model.Event;
import com.google.android.youtube.core.ui.PagedFeedController;
import com.google.android.youtube.core.ui.PagedView;

/**
 * Pages an activity feed of {@link Event}s; subclasses choose the events shown and handle taps.
 */
public abstract class EventPagingController extends PagedFeedController
    implements AdapterView.OnItemClickListener {

  private final Adapter items;

  /**
   * @param adapter a {@link BaseListAdapter}, or an {@link ItemClickAdapter} around one
   * @param requestOnInit whether to start at once rather than on {@link #start()}
   */
  public EventPagingController(Activity activity, PagedView view, ContentAdapter adapter,
      YouTubeApi api, ErrorHelper errorHelper, boolean requestOnInit) {
    // The cast holds for both adapters the parameter docs allow, because ItemClickAdapter is a
    // BaseListAdapter that passes added items to the adapter it wraps.
    super(activity, view, (BaseListAdapter) adapter, api.getNewsFeed(), errorHelper);
    this.items = VideoPagingController.listenForClicks(adapter, view, this);
    if (requestOnInit) {
      // Runs last, so items is already set when paging begins.
      start();
    }
  }

  @Override
  public final boolean accept(Object entry) {
    // Final, so subclasses filter only through shouldShow().
    return shouldShow((Event) entry);
  }

  /**
   * @return whether the event gets a row; every event does unless overridden
   */
  public boolean shouldShow(Event event) {
    return true;
  }

  public abstract void onItemClick(Event event, int position);

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id) {
    Event event = (Event) VideoPagingController.getClickedItem(parent, items, position);
    // Taps that resolve to no entry are dropped.
    if (event != null) {
      onItemClick(event, position);
    }
  }
}
