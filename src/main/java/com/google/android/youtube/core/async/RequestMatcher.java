/*
 * Predicate that accepts a stored item, which must be a GDataRequest, when this matcher's own
 * request reports a match through GDataRequest.matches.
 */
package com.google.android.youtube.core.async;

import com.google.android.youtube.core.utils.Predicate;

final class RequestMatcher implements Predicate {

  final GDataRequest request;
  final RequestMatchCache owner;

  RequestMatcher(RequestMatchCache owner, GDataRequest request) {
    this.owner = owner;
    this.request = request;
  }

  @Override
  public final boolean apply(Object item) {
    return request.matches((GDataRequest) item);
  }

}
