/*
 * Pages through the user's subscriptions for a ChannelStoreItemRendererFactory. Each page marks
 * its channels subscribed and records their edit URIs. A page with a next URI then requests that
 * page, built from the previous request; the last page calls onStatesLoaded.
 */
package com.google.android.youtube.app.adapter;

import com.google.android.youtube.app.adapter.ChannelStoreItemRendererFactory.State;
import com.google.android.youtube.core.L;
import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.async.GDataRequest;
import com.google.android.youtube.core.model.Page;
import com.google.android.youtube.core.model.Subscription;

/**
 * Receives the pages of the user's subscriptions, marks their channels subscribed and asks for
 * the next page until the last.
 */
final class SubscriptionStatesCallback implements Callback {

  private final ChannelStoreItemRendererFactory factory;

  SubscriptionStatesCallback(ChannelStoreItemRendererFactory factory) {
    this.factory = factory;
  }

  @Override
  public void onResponse(Object request, Object response) {
    Page page = (Page) response;
    for (Object entry : page.entries) {
      Subscription subscription = (Subscription) entry;
      // putIfUnknown keeps any state already known for the channel, while the edit URI map is
      // overwritten each time.
      factory.putIfUnknown(subscription.channelUri, State.SUBSCRIBED);
      factory.channelEditUris.put(subscription.channelUri, subscription.editUri);
    }
    if (page.nextUri != null) {
      factory.requestSubscriptions(
          GDataRequest.createNextRequest(page.nextUri, (GDataRequest) request));
    } else {
      factory.onStatesLoaded();
    }
  }

  /**
   * The channels of unknown state are then shown as not subscribed, so the user can still try.
   */
  @Override
  public void onError(Object request, Exception exception) {
    // An error also ends loading through onStatesLoaded, so the factory never waits for a page
    // that will not come; states from earlier pages stay.
    L.error("Could not load the subscriptions", exception);
    factory.onStatesLoaded();
  }
}
