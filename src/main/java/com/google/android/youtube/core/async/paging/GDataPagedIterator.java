/*
 * Walks the videos of a paged GData feed one position at a time and fetches more pages on demand.
 * next, previous and reload clamp a target into requestedIndex. If the target lies past the loaded
 * items and another page exists, loadNextPage sends nextPageRequest, and PageListener appends
 * pages until the target is covered or no page is left. Otherwise ItemNotifier is posted to the
 * handler, which commits index and delivers the entry or nulls. All calls must run on the
 * handler's looper thread, and setCallback must come first.
 */
package com.google.android.youtube.core.async.paging;

import android.os.Handler;

import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.async.CancelableRequest;
import com.google.android.youtube.core.async.GDataRequest;
import com.google.android.youtube.core.async.HandlerCallback;
import com.google.android.youtube.core.async.Requester;
import com.google.android.youtube.core.utils.Preconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * An iterator over items in a set of paged feeds.
 */
public final class GDataPagedIterator implements IndexedIterator {

  /**
   * The index of the current item.
   */
  int index;

  /**
   * The index that was requested and is pending.
   */
  int requestedIndex;

  Callback callback;
  private final PageListener listener;
  final ItemNotifier notifier;
  private final Requester requester;
  private final GDataRequest firstPageRequest;
  /**
   * Only PageListener adds to this list, always a whole page in feed order, so a loaded position
   * keeps its entry.
   */
  final List items;
  /**
   * Set to null once a page comes back empty or without a next link, after which items.size()
   * marks the end.
   */
  GDataRequest nextPageRequest;
  final Handler handler;
  CancelableRequest loader;

  @Override
  public PagedIterator copy() {
    // The copy restarts from the first page at index 0 and shares no loaded items or position.
    return new GDataPagedIterator(requester, firstPageRequest);
  }

  private GDataPagedIterator(Requester requester, GDataRequest firstPageRequest) {
    this(requester, firstPageRequest, 0);
  }

  public GDataPagedIterator(Requester requester, GDataRequest firstPageRequest, int startIndex) {
    Preconditions.checkArgument(startIndex >= 0, "startIndex=" + startIndex + " must be >= 0");
    this.firstPageRequest = Preconditions.checkNotNull(firstPageRequest,
        "firstPageRequest cannot be null");
    this.nextPageRequest = firstPageRequest;
    this.requester = Preconditions.checkNotNull(requester, "requester cannot be null");
    
    this.notifier = new ItemNotifier(this);
    this.listener = new PageListener(this);
    this.items = new ArrayList();
    this.handler = new Handler();
    // Both fields start one before startIndex so the first next() requests startIndex itself. For
    // example, startIndex 3 gives index 2.
    index = startIndex - 1;
    requestedIndex = startIndex - 1;
  }

  @Override
  public final void setCallback(Callback callback) {
    checkThread();
    this.callback = Preconditions.checkNotNull(callback, "Callback cannot be null");
  }

  @Override
  public final void next() {
    ensureReady();
    // Dropping any pending fetch or posted notifier first stops an earlier move from overwriting
    // index after this one.
    cancel();

    int newIndex = index + 1;
    loadAt(newIndex);
  }

  @Override
  public final void previous() {
    ensureReady();
    cancel();

    int newIndex = index - 1;
    loadAt(newIndex);
  }

  @Override
  public final void reload() {
    ensureReady();
    cancel();
    loadAt(requestedIndex);
  }

  @Override
  public final boolean hasNext() {
    checkThread();
    // This stays true while another page can be fetched, even if that page later turns out to be
    // empty.
    return index < items.size() - 1 || nextPageRequest != null;
  }

  @Override
  public final boolean hasPrevious() {
    checkThread();
    return index > 0;
  }

  @Override
  public final void cancel() {
    checkThread();
    if (loader != null) {
      loader.cancel();
      loader = null;
    }
    handler.removeCallbacksAndMessages(null);
  }

  @Override
  public final int getIndex() {
    ensureReady();
    // Returns the pending target, which runs ahead of index until its result is delivered.
    return requestedIndex;
  }

  private void ensureReady() {
    checkThread();
    Preconditions.checkNotNull(callback, "Callback must be set first");
  }

  private void checkThread() {
    Thread currentThread = Thread.currentThread();
    Thread selectedThread = handler.getLooper().getThread();
    Preconditions.checkState(currentThread == selectedThread, "All "
        + "iterator invocations must be done on the same thread");
  }

  private void loadAt(int newIndex) {
    // Once the feed is exhausted, the target clamps to one past the last item. For example, with 5
    // items, no next page and newIndex 9, requestedIndex becomes 5 and ItemNotifier reports nulls.
    int total = nextPageRequest == null ? items.size() : Integer.MAX_VALUE;
    requestedIndex = Math.max(-1, Math.min(newIndex, total));

    if (requestedIndex >= items.size() && nextPageRequest != null) {
      loadNextPage();
    } else {
      // Even a loaded item is delivered later through the handler, never inside next or previous.
      handler.post(notifier);
    }
  }

  void loadNextPage() {
    loader = CancelableRequest.create(listener);
    HandlerCallback callback = HandlerCallback.wrap(handler, loader);
    requester.request(nextPageRequest, callback);
  }

}
