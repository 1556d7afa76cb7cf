/*
 * Wraps a target callback so that each successful response is first put into the RequestCache's
 * store and then passed on. The store key is the predicate that the cache builds from the request
 * and response. Errors go straight to the target and are not cached.
 */
package com.google.android.youtube.core.async;

import com.google.android.youtube.core.utils.Preconditions;

/**
 * A {@link Callback} implementation that populates a {@link RequestCache} with the
 * result.
 */
final class CachingCallback implements Callback {

  final RequestCache cache;
  private final Callback callback;

  public CachingCallback(RequestCache cache, Callback callback) {
    this.cache = cache;
    this.callback = Preconditions.checkNotNull(callback, "targetCallback can't be null");
  }

  @Override
  public final void onResponse(Object request, Object response) {
    cache.store.put(cache.createMatcher(request, response), response);
    callback.onResponse(request, response);
  }

  @Override
  public final void onError(Object request, Exception exception) {
    callback.onError(request, exception);
  }
}
