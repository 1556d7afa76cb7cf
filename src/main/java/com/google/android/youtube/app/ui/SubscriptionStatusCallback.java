/*
 * Turns the answer of a subscription lookup into a SubscribeHelper's state. A present subscription
 * is stored with its edit Uri and marks the helper subscribed; an absent one clears both and marks
 * it not subscribed. A failure is logged and sets the helper's error status.
 */
package com.google.android.youtube.app.ui;

import com.google.android.youtube.core.L;
import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.async.Optional;
import com.google.android.youtube.core.model.Subscription;

/**
 * Takes the user's subscription to the helper's channel, if any, as the helper's status.
 */
final class SubscriptionStatusCallback implements Callback {

  private final SubscribeHelper helper;

  SubscriptionStatusCallback(SubscribeHelper helper) {
    this.helper = helper;
  }

  @Override
  public void onResponse(Object request, Object response) {
    Subscription subscription = (Subscription) ((Optional) response).get();
    helper.subscription = subscription;
    // The edit Uri is cleared along with the subscription, so one from an earlier lookup is not
    // kept.
    helper.editUri = subscription == null ? null : subscription.editUri;
    SubscribeHelper.updateStatus(helper, subscription == null
        ? SubscribeHelper.SubscriptionStatus.NOT_SUBSCRIBED
        : SubscribeHelper.SubscriptionStatus.SUBSCRIBED);
  }

  @Override
  public void onError(Object request, Exception exception) {
    L.warn("subscription lookup failed: " + exception);
    SubscribeHelper.setErrorStatus(helper);
  }
}
