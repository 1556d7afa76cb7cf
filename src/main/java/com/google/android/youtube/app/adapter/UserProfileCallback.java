/*
 * Continues a subscribe or unsubscribe click once the channel's profile has been fetched for the
 * authenticated user. A subscribe sends a request by the fetched profile's username, and
 * SubscribeCallback handles its answer. An unsubscribe uses an edit uri cached in channelEditUris
 * under the row's selfUri. If no uri is cached, it first looks the subscription up through
 * SubscribeProfileCallback. Each follow-up callback is wrapped with the factory's handler.
 */
package com.google.android.youtube.app.adapter;

import android.net.Uri;

import com.google.android.youtube.core.L;
import com.google.android.youtube.core.async.HandlerCallback;
import com.google.android.youtube.core.model.UserAuth;
import com.google.android.youtube.core.model.UserProfile;

import com.google.android.youtube.core.async.Callback;

final class UserProfileCallback implements Callback {

  final ChannelStoreItemRendererFactory factory;
  private final UserAuth auth;
  private final ChannelStoreViewHolder holder;
  /**
   * True sends a subscribe request; false looks up or reuses a subscription edit uri and passes it
   * to factory.unsubscribe.
   */
  private final boolean subscribe;
  private final UserProfile channel;

  public UserProfileCallback(ChannelStoreItemRendererFactory factory, UserAuth auth,
      UserProfile channel, ChannelStoreViewHolder holder, boolean subscribe) {
    this.factory = factory;
    this.auth = auth;
    this.holder = holder;
    this.subscribe = subscribe;
    this.channel = channel;
  }

  @Override
  public final void onError(Object request, Exception exception) {
    L.info(
      "Ignoring click due to an error within processing the user profile request: "
        + exception.getMessage());
    // Puts back the state from before the click. A failed subscribe leaves the row unsubscribed,
    // and a failed unsubscribe leaves it subscribed with no edit uri.
    if (subscribe) {
      factory.setUnsubscribed(holder, channel);
    } else {
      factory.setSubscribed(holder, channel, null);
    }
  }

  @Override
  public final void onResponse(Object request, Object response) {
    UserProfile profile = (UserProfile) response;
    if (subscribe) {
      // The subscribe call takes a username, which the row's profile does not supply, so the
      // fetched profile is needed.
      factory.gdataClient.subscribeStringAuth(profile.username, auth,
          HandlerCallback.wrap(factory.handler, new SubscribeCallback(factory,
            holder, channel)));
    } else {
      Uri editUri = factory.channelEditUris.get(channel.selfUri);
      // With a cached edit uri the unsubscribe goes out at once. Without one, the subscription is
      // looked up first, passing channel and profile as SubscribeProfileCallback's user and
      // channel.
      if (editUri != null) {
        factory.unsubscribe(holder, channel, profile, editUri, auth);
      } else {
        // No cached edit uri; look up the subscription first.
        factory.gdataClient.requestAuthWithValue(auth, profile.username,
            HandlerCallback.wrap(factory.handler, new SubscribeProfileCallback(factory, holder, channel,
                profile, auth)));
      }
    }
  }
}
