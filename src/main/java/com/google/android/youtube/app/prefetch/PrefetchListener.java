/*
 * A callback with no arguments: a listener re-reads the statuses it needs from the
 * PrefetchManager.
 */
package com.google.android.youtube.app.prefetch;

/**
 * Told when the prefetch status of a video changes.
 */
public interface PrefetchListener {

  void onPrefetchStatusChanged();
}
