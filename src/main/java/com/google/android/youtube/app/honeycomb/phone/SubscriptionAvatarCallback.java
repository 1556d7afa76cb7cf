/*
 * Second step of loading a subscription avatar. Once the channel profile arrives, its thumbnail
 * URI and the image callback go to the host's uriRequester.sendImpressionBeacon, so that call
 * reports straight to the image callback. If the profile fetch fails, the image callback is told
 * with a null request and exception.
 */
package com.google.android.youtube.app.honeycomb.phone;

import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.model.UserProfile;

final class SubscriptionAvatarCallback implements Callback {

  private final Callback callback;
  final SubscriptionItem parent;

  @Override
  public final void onError(Object request, Exception exception) {
    callback.onError(null, null);
  }

  @Override
  public final void onResponse(Object request, Object response) {
    UserProfile userProfile = (UserProfile) response;
    parent.host.uriRequester.sendImpressionBeacon(userProfile.thumbnailUri, callback);
  }

  public SubscriptionAvatarCallback(SubscriptionItem subscriptionItem, Callback callback) {
    parent = subscriptionItem;
    this.callback = callback;
  }
}
