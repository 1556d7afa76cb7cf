/*
 * Tracks the signed-in user's subscription to one channel. setProfile resets the channel's state
 * and asks for the current auth, while toggleSubscription asks for sign-in and then branches to
 * subscribe or unsubscribe. The work after sign-in runs in the callback classes, which use the
 * package-private fields and the static status helpers. Every status change goes through setStatus
 * to the listener.
 */
package com.google.android.youtube.app.ui;

import android.app.Activity;
import android.net.Uri;

import com.google.android.youtube.core.Analytics;
import com.google.android.youtube.core.ErrorHelper;
import com.google.android.youtube.core.async.UserAuthorizer;
import com.google.android.youtube.core.client.YouTubeApi;
import com.google.android.youtube.core.model.Subscription;
import com.google.android.youtube.core.model.UserAuth;
import com.google.android.youtube.core.model.UserProfile;
import com.google.android.youtube.core.utils.Preconditions;

/**
 * Subscribes the signed-in user to a channel or unsubscribes them, and tells a listener the
 * subscription status whenever it changes. The status is looked up when the channel is set.
 */
public final class SubscribeHelper {

  /**
   * WORKING is set while a subscribe request runs; status stays null until the first change.
   */
  public enum SubscriptionStatus {
    SUBSCRIBED, NOT_SUBSCRIBED, ERROR, WORKING
  }

  /**
   * Package-private so the callbacks can send requests and show errors with them.
   */
  final Activity activity;
  final YouTubeApi gdataClient;
  final ErrorHelper errorHelper;
  private final Analytics analytics;
  private final UserAuthorizer userAuthorizer;
  private final SubscriptionStatusListener listener;
  private final String source;
  private SubscriptionStatus status;

  /** The channel. */
  UserProfile user;
  /**
   * Stored by SubscriptionAuthCallback on sign-in.
   */
  UserAuth userAuth;
  Subscription subscription;
  /** The target of an unsubscribe; null when it has to be looked up first. */
  Uri editUri;

  /**
   * @param source where the subscription is made, for the analytics
   */
  public SubscribeHelper(Activity activity, Analytics analytics, UserAuthorizer userAuthorizer,
      YouTubeApi gdataClient, ErrorHelper errorHelper, SubscriptionStatusListener listener,
      String source) {
    this.activity = Preconditions.checkNotNull(activity, "activity cannot be null");
    this.analytics = Preconditions.checkNotNull(analytics, "analytics cannot be null");
    this.userAuthorizer = Preconditions.checkNotNull(userAuthorizer,
        "userAuthorizer cannot be null");
    this.gdataClient = Preconditions.checkNotNull(gdataClient, "gdataClient cannot be null");
    this.errorHelper = Preconditions.checkNotNull(errorHelper, "errorHelper cannot be null");
    this.listener = Preconditions.checkNotNull(listener, "listener cannot be null");
    this.source = source;
  }

  /** Sets the channel and looks up whether the signed-in user subscribes to it. */
  public void setProfile(UserProfile user) {
    this.user = Preconditions.checkNotNull(user, "user cannot be null");
    // Clears the previous channel's subscription and edit target, so an unsubscribe cannot act on
    // them.
    subscription = null;
    editUri = null;
    // false selects the lookup branch of the callback rather than a subscribe.
    userAuthorizer.peekAuth(new SubscriptionAuthCallback(this, false));
  }

  public SubscriptionStatus getStatus() {
    return status;
  }

  /** Signs in if needed, then unsubscribes when subscribed and subscribes otherwise. */
  public void toggleSubscription() {
    // Only SUBSCRIBED leads to unsubscribing; any other status, including null, ERROR or WORKING,
    // subscribes.
    boolean unsubscribe = status == SubscriptionStatus.SUBSCRIBED;
    logSubscriptionClick(analytics, source, 0, unsubscribe);
    if (unsubscribe) {
      // The unsubscribe path goes through SubscribeAuthCallback, and the subscribe path through
      // SubscriptionAuthCallback with true.
      userAuthorizer.authenticate(activity, new SubscribeAuthCallback(this, errorHelper));
    } else {
      userAuthorizer.authenticate(activity, new SubscriptionAuthCallback(this, true));
    }
  }

  public static void logSubscriptionClick(Analytics analytics, String source, int accountIndex,
      boolean unsubscribe) {
    // The label joins source and index, so a source of watch with index 0 gives watch_0.
    analytics.trackEvent(unsubscribe ? "Unsubscribe" : "Subscribe", source + "_" + accountIndex);
  }

  void setStatus(SubscriptionStatus status) {
    // The listener hears every call, even when the status is unchanged.
    this.status = status;
    listener.onSubscriptionStatusChanged(status);
  }

  static void updateStatus(SubscribeHelper helper, SubscriptionStatus status) {
    // Static entry for the callbacks; it does the same as setStatus.
    helper.setStatus(status);
  }

  /** A request or the sign-in failed. */
  static void setErrorStatus(SubscribeHelper helper) {
    helper.setStatus(SubscriptionStatus.ERROR);
  }
}
