/*
 * Runs once the helper has asked for auth. With a user it either starts a subscribe request or
 * looks up the subscription; without one it sets the status directly.
 */
package com.google.android.youtube.app.ui;

import com.google.android.youtube.core.async.ActivityCallback;
import com.google.android.youtube.core.async.AuthCallback;
import com.google.android.youtube.core.model.UserAuth;

/**
 * After sign-in, subscribes to the helper's channel, or looks up whether the user subscribes to it.
 * Without a signed-in user the lookup ends in NOT_SUBSCRIBED and the subscription in ERROR.
 */
final class SubscriptionAuthCallback implements AuthCallback {

  private final SubscribeHelper helper;
  /**
   * True on the subscribe path, false on the lookup that setProfile starts.
   */
  private final boolean subscribe;

  SubscriptionAuthCallback(SubscribeHelper helper, boolean subscribe) {
    this.helper = helper;
    this.subscribe = subscribe;
  }

  @Override
  public void onAuthenticated(UserAuth userAuth) {
    // Kept on the helper before either request, for use after it.
    helper.userAuth = userAuth;
    if (subscribe) {
      // WORKING is set before the request goes out; the lookup path sets nothing and keeps the
      // earlier status until its answer arrives.
      SubscribeHelper.updateStatus(helper, SubscribeHelper.SubscriptionStatus.WORKING);
      helper.gdataClient.subscribeStringAuth(helper.user.username, userAuth,
          ActivityCallback.create(helper.activity, new SubscribeCallback(helper, (byte) 0)));
    } else {
      helper.gdataClient.requestAuthWithValue(userAuth, helper.user.username,
          ActivityCallback.create(helper.activity, new SubscriptionStatusCallback(helper)));
    }
  }

  @Override
  public void onNotAuthenticated() {
    if (subscribe) {
      SubscribeHelper.setErrorStatus(helper);
    } else {
      SubscribeHelper.updateStatus(helper, SubscribeHelper.SubscriptionStatus.NOT_SUBSCRIBED);
    }
  }

  @Override
  public void onAuthenticationError(String accountName, Exception exception) {
    if (subscribe) {
      // Only the subscribe path shows the error to the user; both paths then end as if no one were
      // signed in.
      helper.errorHelper.showError(exception);
    }
    onNotAuthenticated();
  }
}
