/*
 * Looks up an existing subscription when unsubscribing and no edit uri is cached. If a
 * subscription is found, its edit uri is cached and the unsubscribe goes ahead. If none is found,
 * the user is already unsubscribed, so the row shows that and the listener dismisses the uri. If
 * the lookup fails, the error is reported and the row is marked unsubscribed.
 */
package com.google.android.youtube.app.adapter;

import android.widget.Toast;

import com.google.android.youtube.app.adapter.ChannelStoreItemRendererFactory.State;
import com.google.android.youtube.core.async.Optional;
import com.google.android.youtube.core.model.Subscription;
import com.google.android.youtube.core.model.UserAuth;
import com.google.android.youtube.core.model.UserProfile;
import com.google.android.youtube.core.utils.Util;
import com.google.androud.youtube.R;

import com.google.android.youtube.core.async.Callback;

public final class SubscribeProfileCallback implements Callback {

  final ChannelStoreItemRendererFactory factory;
  private final UserProfile channel;
  private final UserProfile user;
  private final UserAuth auth;
  private final ChannelStoreViewHolder holder;

  /**
   * UserProfileCallback passes the row's profile as user and the fetched profile as channel, the
   * same order it uses for factory.unsubscribe.
   */
  public SubscribeProfileCallback(ChannelStoreItemRendererFactory factory,
      ChannelStoreViewHolder holder, UserProfile user, UserProfile channel, UserAuth auth) {
    this.factory = factory;
    this.holder = holder;
    this.channel = channel;
    this.user = user;
    this.auth = auth;
  }

  @Override
    public void onError(Object request, Exception exception) {
      factory.errorReporter.showError(exception);
      factory.setUnsubscribed(holder, user);
      factory.subscriptionListener.onOpenUriWithTitle(user.uri,
          State.UNSUBSCRIBED.toString());
    }

  @Override
    @SuppressWarnings("unchecked")
    public void onResponse(Object request, Object result) {
      // The result arrives as an Optional, and a null from get() means no subscription was found
      // for this user.
      Subscription subscription = ((Optional<Subscription>) result).get();
      if (subscription != null) {
        // UserProfileCallback checks channelEditUris before it asks for this lookup, so the cached
        // entry can spare a later unsubscribe the extra request.
        factory.channelEditUris.put(channel.selfUri, subscription.editUri);
        factory.unsubscribe(holder, user, channel, subscription.editUri,
            auth);
      } else {
        // They're not subscribed. tell the user and enable the button.
        Util.showToast(factory.context, R.string.already_unsubscribed,
            Toast.LENGTH_LONG);
        factory.setUnsubscribed(holder, user);
        factory.subscriptionListener.onDismissUri(user.uri);
      }
    }

}
