/*
 * RequestCache that keys each stored response by a PathPatternMatcher built from its GDataRequest,
 * so entries match by path pattern and the response plays no part.
 */
package com.google.android.youtube.core.async;

import com.google.android.youtube.core.cache.Cache;
import com.google.android.youtube.core.utils.Predicate;

public final class PathPatternCache extends RequestCache {

  public PathPatternCache(Cache cache, Requester requester) {
    super(cache, requester);
  }

  @Override
  protected final Predicate createMatcher(Object param, Object response) {
    // Any parameter that is not a GDataRequest makes this cast throw ClassCastException.
    GDataRequest request = (GDataRequest) param;
    return new PathPatternMatcher(this, request);
  }
}
