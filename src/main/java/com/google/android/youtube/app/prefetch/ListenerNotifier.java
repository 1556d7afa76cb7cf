/*
 * A Runnable posted to the main thread that calls onPrefetchStatusChanged on each listener in the
 * list it was given.
 */
package com.google.android.youtube.app.prefetch;

import java.util.List;

/**
 * Tells the prefetch listeners that a video's state changed.
 */
final class ListenerNotifier implements Runnable {

  private final List listeners;

  ListenerNotifier(List listeners) {
    this.listeners = listeners;
  }

  @Override
  public void run() {
    // The list is the manager's own, not a copy, so listeners added or removed before this runs
    // are taken into account.
    for (Object listener : listeners) {
      ((PrefetchListener) listener).onPrefetchStatusChanged();
    }
  }
}
