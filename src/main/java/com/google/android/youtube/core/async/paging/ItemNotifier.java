/*
 * Posted by GDataPagedIterator and PageListener. It commits requestedIndex as index and gives the
 * callback the loaded entry's request and video, or a null request and response when the index is
 * -1 or past the loaded items.
 */
package com.google.android.youtube.core.async.paging;

final class ItemNotifier implements Runnable {

  final GDataPagedIterator iterator;

  ItemNotifier(GDataPagedIterator iterator) {
    this.iterator = iterator;
  }

  @Override
  public final void run() {
    // no entry when the requested index is outside the loaded items
    VideoEntry videoEntry = null;
    if (iterator.requestedIndex >= 0 && iterator.requestedIndex < iterator.items.size()) {
      videoEntry = (VideoEntry) iterator.items.get(iterator.requestedIndex);
    }
    iterator.index = iterator.requestedIndex;
    if (videoEntry != null) {
      iterator.callback.onResponse(videoEntry.request, videoEntry.video);
    } else {
      iterator.callback.onResponse(null, null);
    }
  }

}
