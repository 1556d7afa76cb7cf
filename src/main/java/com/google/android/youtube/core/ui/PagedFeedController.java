/*
 * Adds a deferred start and an end-of-list signal to PagedListController. Until start() has run,
 * setRequests only stores the feeds; start() then loads them, and every later setRequests loads at
 * once. load sets feedCount and onRefresh resets finishedFeeds; together they count how many feeds
 * have shown their last page, so onEmpty fires once every feed is done and no rows were added.
 * Each page's accepted entries are also passed to onPageLoaded, after the adapter already holds
 * them.
 */
package com.google.android.youtube.core.ui;

import android.app.Activity;
import android.content.Context;

import com.google.android.youtube.core.ErrorHelper;
import com.google.android.youtube.core.adapter.BaseListAdapter;
import com.google.android.youtube.core.async.GDataRequest;
import com.google.android.youtube.core.async.Requester;
import com.google.android.youtube.core.model.Page;

import java.util.List;

/**
 * A {@link PagedListController} whose feeds may be set before it starts: {@link #setRequests}
 * keeps them until {@link #start()}, and loads them at once afterwards. It tells subclasses of
 * each shown page and of a list that ended empty.
 */
public abstract class PagedFeedController extends PagedListController {

  protected final Context context;
  private final BaseListAdapter adapter;
  private GDataRequest[] requests;
  private boolean started;
  private int feedCount;
  private int finishedFeeds;

  public PagedFeedController(Activity activity, PagedView view, BaseListAdapter adapter,
      Requester requester, ErrorHelper errorHelper) {
    super(activity, view, adapter, requester, errorHelper);
    this.context = activity;
    this.adapter = adapter;
  }

  /**
   * Starts paging: the feeds set so far load now, later ones as soon as they are set.
   */
  public void start() {
    if (!started) {
      started = true;
      if (requests != null) {
        load(requests);
      }
    }
  }

  public void setRequests(GDataRequest[] requests) {
    this.requests = requests;
    if (started) {
      load(requests);
    }
  }

  @Override
  public void load(GDataRequest[] requests) {
    // Set before super.load, which calls the overridden onRefresh, so finishedFeeds is reset to 0
    // with the count already matching the new feeds.
    feedCount = requests.length;
    super.load(requests);
  }

  @Override
  protected void onRefresh() {
    finishedFeeds = 0;
    super.onRefresh();
  }

  @Override
  public void onResponse(GDataRequest request, Page page) {
    // super runs first, so adapter.isEmpty() below already counts this page's rows.
    super.onResponse(request, page);
    // A page without a next one ends its feed; after the last feed an empty list stays empty.
    if (page.nextUri == null && ++finishedFeeds >= feedCount && adapter.isEmpty()) {
      // Example with feedCount 2: the first feed's last page makes finishedFeeds 1 and the
      // second's makes it 2; only then does an empty adapter call onEmpty. The ++ runs only when
      // nextUri is null.
      onEmpty();
    }
  }

  @Override
  protected void onItemsReceived(GDataRequest request, List items) {
    super.onItemsReceived(request, items);
    // Called after super, so the rows are in the adapter by the time subclasses hear of them.
    onPageLoaded(request, items);
  }

  /**
   * A page's accepted entries were added to the list. Overrides call super.
   */
  protected void onPageLoaded(GDataRequest request, List addedItems) {
  }

  /**
   * Every feed was loaded and the list has no rows. Overrides call super.
   */
  protected void onEmpty() {
  }
}
