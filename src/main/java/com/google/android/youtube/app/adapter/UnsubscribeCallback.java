/*
 * Settles a channel-store row after an unsubscribe request. On success, the row is marked
 * unsubscribed and the listener dismisses unsubscribeProfile's uri. A 404 is taken as not
 * subscribed, so the row is marked unsubscribed with a toast. Any other error is reported and the
 * row goes back to subscribed with no edit uri.
 */
package com.google.android.youtube.app.adapter;

import android.widget.Toast;

import com.google.android.youtube.app.adapter.ChannelStoreItemRendererFactory.State;
import com.google.android.youtube.core.model.UserProfile;
import com.google.android.youtube.core.utils.Util;
import com.google.androud.youtube.R;

import org.apache.http.client.HttpResponseException;

import com.google.android.youtube.core.async.Callback;

public final class UnsubscribeCallback implements Callback {

  final ChannelStoreItemRendererFactory factory;
  private final UserProfile profile;
  private final UserProfile unsubscribeProfile;
  private final ChannelStoreViewHolder holder;

  public UnsubscribeCallback(ChannelStoreItemRendererFactory factory,
      ChannelStoreViewHolder holder, UserProfile profile, UserProfile unsubscribeProfile) {
    this.factory = factory;
    this.profile = profile;
    this.unsubscribeProfile = unsubscribeProfile;
    this.holder = holder;
  }

  @Override
    public final void onError(Object request, Exception exception) {
      // Only HttpResponseException has a status code, so every other failure falls to the else
      // branch.
      if(exception instanceof HttpResponseException &&
          ((HttpResponseException)exception).getStatusCode() == 404) {
        // Not found probably means User is not a Subscriber
        // tell the User About That and Notify The Listener
        Util.showToast(factory.context, R.string.already_unsubscribed,
            Toast.LENGTH_LONG);
        factory.setUnsubscribed(holder, profile);
        factory.subscriptionListener.onOpenUriWithTitle(profile.uri,
            State.UNSUBSCRIBED.toString());
      } else {
        factory.errorReporter.showError(exception);
        // Restores the state from before the request, so the button shows remove again and the
        // user can retry.
        factory.setSubscribed(holder, profile, null);
        factory.subscriptionListener.onOpenUriWithTitle(profile.uri,
            State.SUBSCRIBED.toString());
      }
    }

  @Override
    public final void onResponse(Object request, Object response) {
      factory.setUnsubscribed(holder, profile);
      // The row's state is keyed on profile, but the dismissed uri comes from unsubscribeProfile.
      factory.subscriptionListener.onDismissUri(unsubscribeProfile.uri);
    }

}
