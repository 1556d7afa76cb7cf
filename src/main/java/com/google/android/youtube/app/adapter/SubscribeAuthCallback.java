package com.google.android.youtube.app.adapter;

import com.google.android.youtube.core.L;
import com.google.android.youtube.core.async.AuthCallback;
import com.google.android.youtube.core.async.HandlerCallback;
import com.google.android.youtube.core.model.UserAuth;
import com.google.android.youtube.core.model.UserProfile;

/**
 * The subscribe flag reaches UserProfileCallback, where true leads to a subscribe call.
 */
final class SubscribeAuthCallback implements AuthCallback {

  final ChannelStoreItemRendererFactory factory;
  private final ChannelStoreViewHolder holder;
  private final UserProfile profile;
  private final boolean subscribe;

  SubscribeAuthCallback(ChannelStoreItemRendererFactory factory,
      ChannelStoreViewHolder holder, UserProfile profile, boolean subscribe) {
    this.factory = factory;
    this.holder = holder;
    this.profile = profile;
    this.subscribe = subscribe;
  }

  /**
   * Requests the channel's profile once authenticated.
   */
  @Override
  public final void onAuthenticated(UserAuth auth) {
    // The profile fetch is only issued after authentication succeeds, and its result goes through
    // the factory handler.
    factory.gdataClient.fetchUri(profile.uri, HandlerCallback.wrap(factory.handler,
        new UserProfileCallback(factory, auth, profile, holder, subscribe)));
  }

  @Override
  public final void onNotAuthenticated() {
    L.info("Ignoring click due to not authenticated");
    restore();
  }

  @Override
  public final void onAuthenticationError(String userAccount, Exception e) {
    L.info("Ignoring click due to authentication error");
    restore();
  }

  /**
   * The ignored click leaves the row as it was before it was set working.
   */
  private void restore() {
    if (subscribe) {
      factory.setUnsubscribed(holder, profile);
    } else {
      factory.setSubscribed(holder, profile, null);
    }
  }
}
