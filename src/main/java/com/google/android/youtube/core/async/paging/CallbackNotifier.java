/*
 * Posted by VideoIdIterator when requestedIndex falls outside the id list. It commits that index
 * and reports a null request and response.
 */
package com.google.android.youtube.core.async.paging;

final class CallbackNotifier implements Runnable {

  final VideoIdIterator iterator;

  CallbackNotifier(VideoIdIterator iterator) {
    this.iterator = iterator;
  }

  @Override
  public final void run() {
    iterator.index = iterator.requestedIndex;
    iterator.callback.onResponse(null, null);
  }

}
