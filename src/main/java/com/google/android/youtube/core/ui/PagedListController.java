/*
 * Runs the paging state behind a PagedView. load copies the feeds, and onRefresh queues them and
 * requests the first. Each response pushes that feed's next page to the front of the queue, so a
 * feed is read to its end before the next one starts. At most one request is in flight (pending),
 * and a failure (failed) halts paging until retry. The view's scroll and retry taps come back
 * through PageRequestListener to loadNext and retry.
 */
package com.google.android.youtube.core.ui;

import android.app.Activity;

import com.google.android.youtube.core.ErrorHelper;
import com.google.android.youtube.core.adapter.BaseListAdapter;
import com.google.android.youtube.core.async.ActivityCallback;
import com.google.android.youtube.core.async.CancelableRequest;
import com.google.android.youtube.core.async.GDataRequest;
import com.google.android.youtube.core.async.Requester;
import com.google.android.youtube.core.model.Page;
import com.google.android.youtube.core.utils.Preconditions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Fills a {@link PagedView} from feeds, one page at a time. The feeds given to
 * {@link #load(GDataRequest[])} are shown one after the other: the first page of the first feed
 * is requested at once, and each later page (the next page of the same feed, or else the first
 * page of the next feed) when the user scrolls near the end of the list. Results arrive on the
 * UI thread. Each entry of a page that {@link #accept(Object)} keeps reaches
 * {@link #onItemsReceived(GDataRequest, List)}, which by default adds them to the adapter.
 */
public abstract class PagedListController {

  protected final Activity activity;
  private final PagedView view;
  private final BaseListAdapter adapter;
  private final Requester requester;
  private final ErrorHelper errorHelper;

  /**
   * The feeds of the last load, or an empty array after reset.
   */
  private GDataRequest[] requests = new GDataRequest[0];
  /** Requests still to load, in list order. */
  private final LinkedList queue = new LinkedList();
  /** Delivers the result of the request in flight; null when none is. */
  private CancelableRequest pending;
  /** The request whose load failed last, loaded again on retry; null after a success. */
  private GDataRequest failed;

  public PagedListController(Activity activity, PagedView view, BaseListAdapter adapter,
      Requester requester, ErrorHelper errorHelper) {
    this.activity = Preconditions.checkNotNull(activity, "activity can't be null");
    this.view = Preconditions.checkNotNull(view, "view can't be null");
    this.adapter = Preconditions.checkNotNull(adapter, "adapter can't be null");
    this.requester = Preconditions.checkNotNull(requester, "requester can't be null");
    this.errorHelper = Preconditions.checkNotNull(errorHelper, "errorHelper can't be null");
    // The view takes its rows from the adapter this controller fills, and its scroll and retry
    // taps reach loadNext and retry through the listener.
    view.setAdapter(adapter);
    view.setPageRequestListener(new PageRequestListener(this));
  }

  /**
   * Replaces the list by the entries of the given feeds, in this order.
   */
  public void load(GDataRequest[] requests) {
    // Copied, so later writes to the caller's array do not change what a refresh queues. A null
    // array throws NullPointerException before anything is cleared.
    this.requests = Preconditions.checkNotNull(requests, "requests can't be null").clone();
    onRefresh();
  }

  /**
   * Starts over: drops the pending load, empties the list and requests the first page of the
   * first feed again. Overrides call super.
   */
  protected void onRefresh() {
    // Clearing first drops the previous load's pending request, queue and failure, so they cannot
    // block the loadNext below.
    clearPaging();
    adapter.clear();
    queue.addAll(Arrays.asList(requests));
    loadNext();
  }

  /**
   * Cancels the pending load, forgets the feeds and empties the list.
   */
  public void reset() {
    requests = new GDataRequest[0];
    clearPaging();
    adapter.clear();
    view.showEnd();
  }

  /**
   * Drops the pending load and asks for no more pages; the list keeps its items.
   */
  public void release() {
    clearPaging();
  }

  private void clearPaging() {
    if (pending != null) {
      // Cancelled and dropped, because loadNext and retry only issue a new request while pending
      // is null.
      pending.cancel();
      pending = null;
    }
    queue.clear();
    failed = null;
  }

  /** Requests the next page unless one is loading, a load failed or there is none left. */
  final void loadNext() {
    // pending keeps one request in flight even though onScroll asks many times; failed stops
    // paging until retry clears it.
    if (pending == null && failed == null && !queue.isEmpty()) {
      request((GDataRequest) queue.removeFirst());
    }
  }

  /** Requests again the page whose load failed. */
  final void retry() {
    if (pending == null && failed != null) {
      // Cleared before the request, so a second failure makes onError set it again and the same
      // page stays the one to retry.
      GDataRequest request = failed;
      failed = null;
      request(request);
    }
  }

  private void request(GDataRequest request) {
    // Each request gets a new CancelableRequest wrapping a PageCallback, kept in pending so that
    // clearPaging can cancel just the one in flight.
    pending = CancelableRequest.create(new PageCallback(this));
    view.showLoading();
    requester.request(request, ActivityCallback.create(activity, pending));
  }

  /**
   * Takes a loaded page: queues its next page, passes the accepted entries to
   * {@link #onItemsReceived} and updates the view. Overrides call super.
   */
  public void onResponse(GDataRequest request, Page page) {
    pending = null;
    if (page.nextUri != null) {
      // Added to the front, not the back, so the rest of this feed comes before the first page of
      // the next one. Example: with feeds A and B the queue is [B]; a page of A with a next link
      // makes it [A2, B].
      queue.addFirst(GDataRequest.createNextRequest(page.nextUri, request));
    }
    List items = new ArrayList(page.entries.size());
    for (Object entry : page.entries) {
      if (accept(entry)) {
        items.add(entry);
      }
    }
    // Row count before the hook, compared below to see whether this page added any rows.
    int count = adapter.getCount();
    onItemsReceived(request, items);
    // An empty queue means the last page of the last feed has arrived.
    if (queue.isEmpty()) {
      view.showEnd();
    } else {
      view.showPage();
      // Example: if all 25 entries of a page fail accept, the count stays the same and the next
      // page loads at once, and this repeats until rows appear or the queue empties.
      if (adapter.getCount() == count) {
        // Nothing new to scroll to, so the user could not ask for the next page.
        loadNext();
      }
    }
  }

  /**
   * Shows the error in the view, with a retry that loads the page again.
   */
  public void onError(GDataRequest request, Exception exception) {
    pending = null;
    // Kept for retry. While it is set loadNext requests nothing, so scrolling cannot skip the
    // failed page.
    failed = request;
    // canRetry is always true here, so the view offers a retry tap.
    view.showError(errorHelper.getMessage(exception), true);
  }

  /**
   * The filter hook: whether an entry of a loaded page is kept. Keeps every entry.
   */
  public boolean accept(Object entry) {
    return true;
  }

  /**
   * The page-loaded hook, called with the accepted entries of each page in list order. Adds them
   * to the adapter; an override may build its rows otherwise.
   */
  protected void onItemsReceived(GDataRequest request, List items) {
    adapter.addItems(items);
  }
}
