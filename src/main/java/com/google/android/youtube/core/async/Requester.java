/*
 * The common shape of data sources, which lets caching, converting and threading wrappers be
 * stacked.
 */
package com.google.android.youtube.core.async;

/**
 * Starts an asynchronous request; the result reaches the callback.
 */
public interface Requester {

  void request(Object request, Callback callback);
}
