/*
 * Puts a store in front of another requester. A request the store can answer is served at once,
 * and any other goes to the target with a CachingCallback that receives the response. Subclasses
 * define createMatcher, which builds the predicate that finds a stored response later.
 */
package com.google.android.youtube.core.async;

import com.google.android.youtube.core.cache.Cache;
import com.google.android.youtube.core.utils.Predicate;
import com.google.android.youtube.core.utils.Preconditions;

/**
 * A requester that answers from its store when a stored matcher accepts the request, and
 * otherwise asks its target and stores the response.
 */
public abstract class RequestCache implements Requester {

  final Cache store;
  private final Requester target;

  protected RequestCache(Cache store, Requester target) {
    this.store = Preconditions.checkNotNull(store, "store can't be null");
    this.target = Preconditions.checkNotNull(target, "target can't be null");
  }

  /**
   * @return the matcher that finds this response for later requests
   */
  protected abstract Predicate createMatcher(Object param, Object response);

  @Override
  public final void request(Object param, Callback callback) {
    // A null from the store counts as a miss.
    Object response = store.find(param);
    if (response != null) {
      // A hit calls back synchronously on the caller's thread, before request returns, unlike a
      // miss.
      callback.onResponse(param, response);
    } else {
      target.request(param, new CachingCallback(this, callback));
    }
  }
}
