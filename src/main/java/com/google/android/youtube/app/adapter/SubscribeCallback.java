/*
 * Settles a channel-store row after a subscribe request. On success, the subscription's edit uri
 * goes to the factory and the subscription goes to its listener. A 400 response is taken as
 * already subscribed, so the row is marked subscribed with no edit uri. Any other error is
 * reported and the row goes back to unsubscribed.
 */
package com.google.android.youtube.app.adapter;

import android.widget.Toast;

import com.google.android.youtube.app.adapter.ChannelStoreItemRendererFactory.State;
import com.google.android.youtube.core.model.Subscription;
import com.google.android.youtube.core.model.UserProfile;
import com.google.android.youtube.core.utils.Util;
import com.google.androud.youtube.R;

import org.apache.http.client.HttpResponseException;

import com.google.android.youtube.core.async.Callback;

public final class SubscribeCallback implements Callback {

  final ChannelStoreItemRendererFactory factory;
  private final UserProfile profile;
  private final ChannelStoreViewHolder holder;

  public SubscribeCallback(ChannelStoreItemRendererFactory factory,
      ChannelStoreViewHolder holder, UserProfile profile) {
    this.factory = factory;
    this.profile = profile;
    this.holder = holder;
  }

  @Override
  public final void onError(Object request, Exception exception) {
    // Only an HttpResponseException carries a status code, so every other failure, such as an I/O
    // error, takes the generic branch.
    if(exception instanceof HttpResponseException &&
        ((HttpResponseException)exception).getStatusCode() == 400) {
      // BadRequest probably means User is already a Subscriber
      // tell the User About That and Notify The Listener
      Util.showToast(factory.context, R.string.already_subscribed,
          Toast.LENGTH_LONG);
      // No subscription object exists on this path, so no edit uri can be given and null is
      // passed.
      factory.setSubscribed(holder, profile, null);
      factory.subscriptionListener.onOpenUriWithTitle(profile.uri,
          State.SUBSCRIBED.toString());
    } else {
      factory.errorReporter.showError(exception);
      factory.setUnsubscribed(holder, profile);
      factory.subscriptionListener.onOpenUriWithTitle(profile.uri,
          State.UNSUBSCRIBED.toString());
    }
  }

  @Override
  public final void onResponse(Object request, Object response) {
    Subscription subscription = (Subscription) response;
    // The edit uri from the response goes to the factory together with the row's new subscribed
    // state.
    factory.setSubscribed(holder, profile, subscription.editUri);
    factory.subscriptionListener.onSubscription(subscription);
  }

}
