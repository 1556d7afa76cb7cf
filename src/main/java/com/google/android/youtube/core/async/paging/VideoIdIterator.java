/*
 * Steps through a fixed list of video ids and fetches one video per move. next, previous and
 * reload clamp a target into requestedIndex. An in-range target requests that id, with
 * authentication when a UserAuth was given, and VideoIdListener commits the index and forwards the
 * result. Out-of-range targets post CallbackNotifier, which reports nulls. Calls must run on the
 * handler's looper thread, after setCallback.
 */
package com.google.android.youtube.core.async.paging;

import android.os.Handler;

import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.async.CancelableRequest;
import com.google.android.youtube.core.async.HandlerCallback;
import com.google.android.youtube.core.client.YouTubeApi;
import com.google.android.youtube.core.model.UserAuth;
import com.google.android.youtube.core.utils.Preconditions;

import java.util.Arrays;
import java.util.List;

/**
 * Iterates over videos, using their id to request them from the GData feed.
 */
public final class VideoIdIterator implements IndexedIterator {

  int requestedIndex;
  int index;

  /* package */Callback callback;
  private final UserAuth auth;
  private final YouTubeApi client;
  private final VideoIdListener listener;
  private final CallbackNotifier notifier;
  private final Handler handler;
  /**
   * This array is filled from the list at construction, so later changes to the caller's list do
   * not affect iteration.
   */
  private String[] videoIds;
  CancelableRequest loader;

  @Override
  public PagedIterator copy() {
    // The copy starts at index 0 and shares no position or pending fetch.
    return new VideoIdIterator(Arrays.asList(videoIds), client, auth);
  }

  private VideoIdIterator(List videoIds, YouTubeApi client, UserAuth auth) {
    this(videoIds, client, auth, 0);
  }

  public VideoIdIterator(List videoIds, YouTubeApi client, UserAuth auth, int startIndex) {
    // An empty list accepts any startIndex; otherwise startIndex must address an element.
    Preconditions.checkArgument((startIndex >= 0 && startIndex < videoIds.size())
        || videoIds.size() == 0, "startIndex=" + startIndex + " must be >= 0 and "
        + "< videoIds.size()=" + videoIds.size());
    this.client = Preconditions.checkNotNull(client, "gdataClient cannot be null");
    this.videoIds = (String[]) videoIds.toArray(new String[videoIds.size()]);
    this.auth = auth;
    this.listener = new VideoIdListener(this);
    this.notifier = new CallbackNotifier(this);
    this.handler = new Handler();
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
    // With 4 ids this is true for index -1 through 2.
    return index < videoIds.length - 1;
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
    return requestedIndex;
  }

  private void ensureReady() {
    checkThread();
    Preconditions.checkNotNull(callback, "Callback must be set first");
  }

  private void checkThread() {
    Preconditions.checkState(Thread.currentThread() == handler.getLooper().getThread(), "All "
        + "iterator invocations must be done on the same thread");
  }

  private void loadAt(int newIndex) {
    // Targets clamp to -1..length. For example, with 3 ids, next() from index 2 gives 3, so nulls
    // are posted and index becomes 3.
    requestedIndex = Math.max(-1, Math.min(newIndex, videoIds.length));

    if (requestedIndex >= 0 && requestedIndex <= videoIds.length - 1) {
      loader = CancelableRequest.create(listener);
      HandlerCallback httpCallback = HandlerCallback.wrap(handler, loader);
      // A null auth selects the unauthenticated request.
      if (auth != null) {
        client.requestStringAuth(videoIds[requestedIndex], auth, httpCallback);
      } else {
        client.requestString(videoIds[requestedIndex], httpCallback);
      }
    } else {
      handler.post(notifier);
    }
  }

}
