/*
 * Adapts SubscriptionActions to the home screen. Each callback forwards to the guide layer or the
 * navigator of the HomeActivity it was built with, so the guide's subscription rows keep in line
 * with what the channel store does.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.net.Uri;

import com.google.android.youtube.app.ui.SubscriptionActions;
import com.google.android.youtube.core.model.Subscription;

/**
 * What the home screen's channel store does: new subscriptions join the guide, dismissed
 * channels leave it, opened channels show, and a channel's state found on the server (its
 * State's name as the title) sets the guide right.
 */
final class HomeSubscriptionActions implements SubscriptionActions {

  final HomeActivity activity;

  HomeSubscriptionActions(HomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onSubscription(Subscription subscription) {
    activity.guideLayer.addSubscription(subscription);
  }

  @Override
  public final void onDismissUri(Uri channelUri) {
    activity.guideLayer.removeSubscription(channelUri);
  }

  @Override
  public final void onOpenUri(Uri channelUri) {
    activity.getNavigator().startChannel(channelUri);
  }

  @Override
  public final void onOpenUriWithTitle(Uri channelUri, String state) {
    // Only the exact text UNSUBSCRIBED removes the row. Any other value, null included, reloads
    // the account's subscriptions.
    if ("UNSUBSCRIBED".equals(state)) {
      activity.guideLayer.removeSubscription(channelUri);
    } else {
      // The guide loads the account's subscriptions anew, with the channel's title.
      activity.guideLayer.signIn();
    }
  }
}
