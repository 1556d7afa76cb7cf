package com.google.android.youtube.core.async;

import com.google.android.youtube.core.utils.Predicate;

import java.util.regex.Pattern;

final class PathPatternMatcher implements Predicate {

  final GDataRequest request;
  final PathPatternCache owner;

  PathPatternMatcher(PathPatternCache owner, GDataRequest request) {
    this.owner = owner;
    this.request = request;
  }

  @Override
  public final boolean apply(Object item) {
    GDataRequest storedRequest = (GDataRequest) item;
    String requestPath = request.uri.getPath();
    String storedPath = storedRequest.uri.getPath();
    // Each /default/ segment of the item's path accepts any one segment. The pattern is anchored
    // at the start of this matcher's path.
    storedPath = "^" + storedPath.replace("/default/", "/[^/]+/");
    Pattern pattern = Pattern.compile(storedPath);
    return pattern.matcher(requestPath).find();
  }

}
