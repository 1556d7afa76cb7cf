/*
 * Handles page results for GDataPagedIterator. An error commits requestedIndex and goes to the
 * callback. A page is appended as VideoEntry items and the next-page request is advanced or
 * cleared. Then either another page is fetched or ItemNotifier is posted.
 */
package com.google.android.youtube.core.async.paging;

import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.async.GDataRequest;
import com.google.android.youtube.core.model.Page;
import com.google.android.youtube.core.model.Video;

import java.util.List;

final class PageListener implements Callback {

  final GDataPagedIterator iterator;

  PageListener(GDataPagedIterator iterator) {
    this.iterator = iterator;
  }

  @Override
  public final void onError(Object request, Exception exception) {
    GDataRequest gDataRequest = (GDataRequest) request;
    iterator.loader = null;
    iterator.index = iterator.requestedIndex;
    iterator.callback.onError(gDataRequest, exception);
  }

  @Override
  public final void onResponse(Object request, Object response) {
    GDataRequest gDataRequest = (GDataRequest) request;
    Page page = (Page) response;
    iterator.loader = null;

    for (Video video : (List<Video>) page.entries) {
      iterator.items.add(new VideoEntry(gDataRequest, video));
    }
    // An empty page ends paging even when it carries a next link.
    if (page.entries.isEmpty() || page.nextUri == null) {
      iterator.nextPageRequest = null;
    } else {
      iterator.nextPageRequest = GDataRequest.createNextRequest(page.nextUri,
          iterator.nextPageRequest);
    }

    // For example, with requestedIndex 30, 25 items loaded and a next page available, the listener
    // fetches again and repeats until the index is covered.
    if (iterator.requestedIndex >= iterator.items.size() && iterator.nextPageRequest != null) {
      iterator.loadNextPage();
    } else {
      iterator.handler.post(iterator.notifier);
    }
  }

}
