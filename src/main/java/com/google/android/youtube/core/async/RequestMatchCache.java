/*
 * RequestCache that keys each stored response by a RequestMatcher over its GDataRequest, so
 * matching uses GDataRequest.matches rather than path patterns.
 */
package com.google.android.youtube.core.async;

import com.google.android.youtube.core.cache.Cache;
import com.google.android.youtube.core.utils.Predicate;

public final class RequestMatchCache extends RequestCache {

  public RequestMatchCache(Cache cache, Requester requester) {
    super(cache, requester);
  }

  @Override
  protected final Predicate createMatcher(Object param, Object response) {
    // Any parameter that is not a GDataRequest makes this cast throw ClassCastException.
    GDataRequest request = (GDataRequest) param;
    return new RequestMatcher(this, request);
  }
}
