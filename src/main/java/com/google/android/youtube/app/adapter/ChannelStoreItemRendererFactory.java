/*
 * Keeps the subscription state of each channel for the store's rows, together with the services
 * their view holders use to change it. The authorizer drives loading: onAuthenticated requests the
 * subscriptions feed, whose callback the handler runs on the main thread, while no user or a
 * sign-in error goes straight to onStatesLoaded. Holders mark a row WORKING and later SUBSCRIBED
 * or UNSUBSCRIBED through the setters, which redraw only a holder still showing that channel.
 * ChannelStoreAdapter must set adapter before the redraw at the end of loading can happen.
 */
package com.google.android.youtube.app.adapter;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.youtube.app.Navigator;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.ui.SubscriptionActions;
import com.google.android.youtube.core.Analytics;
import com.google.android.youtube.core.ErrorHelper;
import com.google.android.youtube.core.L;
import com.google.android.youtube.core.async.AuthCallback;
import com.google.android.youtube.core.async.GDataRequest;
import com.google.android.youtube.core.async.HandlerCallback;
import com.google.android.youtube.core.async.UserAuthorizer;
import com.google.android.youtube.core.client.YouTubeApi;
import com.google.android.youtube.core.model.UserAuth;
import com.google.android.youtube.core.model.UserProfile;
import com.google.android.youtube.core.utils.Preconditions;

import java.util.HashMap;
import java.util.Map;

/**
 * Renders the channel rows of the channel store (items: UserProfiles) and keeps whether the
 * signed-in user is subscribed to each channel. The states are loaded from the user's
 * subscriptions when the first row of unknown state is shown; a channel not among them is
 * unsubscribed. Without a signed-in user every channel is unsubscribed.
 */
public final class ChannelStoreItemRendererFactory implements RendererFactory, AuthCallback {

  /**
   * WORKING is set only by setWorking; the other two come from the loaded subscriptions or from
   * the setters.
   */
  public enum State {
    WORKING,
    SUBSCRIBED,
    UNSUBSCRIBED
  }

  final Context context;
  final Activity activity;
  final YouTubeApi gdataClient;
  final UserAuthorizer authenticator;
  final Navigator navigator;
  final Analytics eventLogger;
  final ErrorHelper errorReporter;
  final SubscriptionActions subscriptionListener;
  final View.OnClickListener channelClickListener;
  /** Delivers the results of requests on the main thread. */
  final Handler handler;
  /** By channel (profile uri). */
  final Map<Uri, State> states = new HashMap<Uri, State>();
  /** The edit uris of the user's subscriptions, by channel (profile self uri). */
  final Map<Uri, Uri> channelEditUris = new HashMap<Uri, Uri>();
  /** Whether the states were requested; rows of unknown state wait while they load. */
  boolean statesRequested;
  /**
   * True between setLoading(true) and setLoading(false). While it is set, addAll leaves new items
   * unknown so the loading result can fill them in.
   */
  private boolean loading;
  /** The list, redrawn once the states are known. */
  ChannelStoreAdapter adapter;

  public ChannelStoreItemRendererFactory(Context context, Analytics analytics, YouTubeApi api,
      UserAuthorizer userAuthorizer, YouTubeApplication application, Navigator navigator,
      ErrorHelper errorHelper, SubscriptionActions subscriptionActions, Activity activity) {
    this.context = Preconditions.checkNotNull(context, "context cannot be null");
    this.eventLogger = Preconditions.checkNotNull(analytics, "analytics cannot be null");
    this.gdataClient = Preconditions.checkNotNull(api, "api cannot be null");
    this.authenticator = Preconditions.checkNotNull(userAuthorizer, "userAuthorizer cannot be null");
    this.navigator = Preconditions.checkNotNull(navigator, "navigator cannot be null");
    this.errorReporter = Preconditions.checkNotNull(errorHelper, "errorHelper cannot be null");
    this.subscriptionListener = Preconditions.checkNotNull(subscriptionActions,
        "subscriptionActions cannot be null");
    this.activity = Preconditions.checkNotNull(activity, "activity cannot be null");
    this.channelClickListener = new ChannelClickListener(this);
    // Bound to the main looper, so callbacks wrapped with it change the maps and views only on the
    // UI thread.
    this.handler = new Handler(context.getMainLooper());
  }

  @Override
  public ViewBinder createRenderer(View view, ViewGroup parent) {
    return new ChannelStoreViewHolder(this, view, parent, this);
  }

  /**
   * Channels added after the states are known are not subscribed to.
   */
  @Override
  public void addAll(Iterable items) {
    // Before the states are requested, nothing is marked, and while they load, the result will
    // cover the new items. Only after loading is a new channel assumed unsubscribed, and
    // putIfUnknown keeps any state already known.
    if (statesRequested && !loading) {
      for (Object item : items) {
        putIfUnknown(((UserProfile) item).uri, State.UNSUBSCRIBED);
      }
    }
  }

  /**
   * Marks the start or the end of loading the states; at the end the list is redrawn.
   */
  void setLoading(boolean loading) {
    // Starting a load sets statesRequested, and nothing here ever clears it again.
    this.loading = loading;
    if (loading) {
      statesRequested = true;
    } else if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onAuthenticated(UserAuth userAuth) {
    // The request is built from the signed-in user's auth, so the feed lists that user's
    // subscriptions.
    requestSubscriptions(gdataClient.getRequestFactory().getSubscriptionsRequest(userAuth));
  }

  @Override
  public void onNotAuthenticated() {
    // With no user there is nothing to load, so every listed channel becomes unsubscribed at once.
    onStatesLoaded();
  }

  @Override
  public void onAuthenticationError(String accountName, Exception exception) {
    L.error("Could not sign in to load the subscriptions", exception);
    onStatesLoaded();
  }

  void requestSubscriptions(GDataRequest request) {
    // Sent through the contacts feed requester; wrapping the callback with the handler posts it to
    // the main thread.
    gdataClient.getContactsFeed().request(request,
        HandlerCallback.wrap(handler, new SubscriptionStatesCallback(this)));
  }

  /**
   * Every channel listed whose state is still unknown is not subscribed to.
   */
  void onStatesLoaded() {
    if (adapter != null) {
      // Goes by index over the adapter's current items and skips null ones. States already set
      // from the feed stay, because putIfUnknown leaves known channels alone.
      for (int i = 0; i < adapter.getCount(); i++) {
        Object item = adapter.getItem(i);
        if (item != null) {
          putIfUnknown(((UserProfile) item).uri, State.UNSUBSCRIBED);
        }
      }
    }
    // Runs even without an adapter, so loading always ends and later addAll calls give new
    // channels a default state.
    setLoading(false);
  }

  /**
   * A channel already present keeps its first state; for example, a channel marked SUBSCRIBED by
   * the feed stays SUBSCRIBED when onStatesLoaded later offers UNSUBSCRIBED.
   */
  void putIfUnknown(Uri channelUri, State state) {
    if (!states.containsKey(channelUri)) {
      states.put(channelUri, state);
    }
  }

  void setWorking(ChannelStoreViewHolder holder, UserProfile profile) {
    // Overwrites any state, unlike putIfUnknown, because the user has just acted on this channel.
    states.put(profile.uri, State.WORKING);
    update(holder, profile);
  }

  /**
   * @param editUri the uri of the new subscription; null when not known
   */
  void setSubscribed(ChannelStoreViewHolder holder, UserProfile profile, Uri editUri) {
    states.put(profile.uri, State.SUBSCRIBED);
    // A null editUri leaves any older edit uri in place. The map is keyed by selfUri, while states
    // is keyed by uri.
    if (editUri != null) {
      channelEditUris.put(profile.selfUri, editUri);
    }
    update(holder, profile);
  }

  void setUnsubscribed(ChannelStoreViewHolder holder, UserProfile profile) {
    states.put(profile.uri, State.UNSUBSCRIBED);
    // The edit uri is dropped along with the subscription, so a later unsubscribe needs a newly
    // stored one.
    channelEditUris.remove(profile.selfUri);
    update(holder, profile);
  }

  /**
   * Removes the subscription at editUri: the unsubscribe step of the row's channel, whose fetched
   * profile is channel.
   */
  void unsubscribe(ChannelStoreViewHolder holder, UserProfile rowProfile, UserProfile channel,
      Uri editUri, UserAuth userAuth) {
    // The callback gets both the row's profile and the fetched channel, and the handler runs it on
    // the main thread.
    gdataClient.unsubscribeUriAuth(editUri, userAuth, HandlerCallback.wrap(handler,
        new UnsubscribeCallback(this, holder, rowProfile, channel)));
  }

  /**
   * The holder is redrawn only while it still shows the profile's channel.
   */
  private void update(ChannelStoreViewHolder holder, UserProfile profile) {
    // A recycled holder may show another channel by now; comparing uris keeps a late result from
    // redrawing the wrong row. A holder with no profile is skipped.
    if (holder.profile != null && holder.profile.uri.equals(profile.uri)) {
      holder.updateView();
    }
  }

  /**
   * @return the place of the signed-in account among the device's accounts of its type; -1
   *     without one
   */
  int getAccountIndex() {
    // Finds the signed-in name among all accounts, then returns its position among the accounts of
    // the same type; for example, a user who is the second account of that type gives 1. A name
    // that is not found, or a null name, gives -1.
    String name = authenticator.getAccountName();
    AccountManager accountManager = AccountManager.get(context);
    for (Account account : accountManager.getAccounts()) {
      if (account.name.equals(name)) {
        Account[] ofType = accountManager.getAccountsByType(account.type);
        for (int i = 0; i < ofType.length; i++) {
          if (ofType[i].name.equals(name)) {
            return i;
          }
        }
      }
    }
    return -1;
  }
}
