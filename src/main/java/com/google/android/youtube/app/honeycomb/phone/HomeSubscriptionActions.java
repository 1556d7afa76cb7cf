package com.google.android.youtube.app.honeycomb.phone;

import android.net.Uri;

import com.google.android.youtube.app.ui.SubscriptionActions;
import com.google.android.youtube.core.model.Subscription;

/**
 * What the home screen's channel store does: new subscriptions join the guide, dismissed
 * channels leave it, and opened URIs show as channels or as feeds.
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
    activity.guideLayer.addUriItem(channelUri);
  }

  @Override
  public final void onOpenUri(Uri channelUri) {
    activity.getNavigator().startChannel(channelUri);
  }

  @Override
  public final void onOpenUriWithTitle(Uri feedUri, String title) {
    activity.showFeed(feedUri, title);
  }
}
