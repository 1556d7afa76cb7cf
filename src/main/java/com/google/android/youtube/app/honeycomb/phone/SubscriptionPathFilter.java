/*
 * Matches subscriptions whose channel URI path equals a given URI's path, ignoring case. The
 * target path is lowercased once in the constructor and each candidate on every test, so /User/Foo
 * matches /user/foo.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.net.Uri;

import com.google.android.youtube.core.model.Subscription;
import com.google.android.youtube.core.utils.Predicate;

final class SubscriptionPathFilter implements Predicate {

  final GuideLayer host;
  private String path;

  @Override
  public final boolean apply(Object item) {
    Subscription subscription = (Subscription) item;
    return subscription.channelUri.getPath().toLowerCase().equals(path);
  }

  public SubscriptionPathFilter(GuideLayer host, Uri uri) {
    this.host = host;
    this.path = uri.getPath().toLowerCase();
  }
}
