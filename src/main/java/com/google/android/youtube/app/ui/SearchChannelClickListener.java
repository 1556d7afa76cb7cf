/*
 * Handles a channel click by first tracking an analytics event for opening a channel from search
 * results. It then navigates to the channel's profile URI.
 */
package com.google.android.youtube.app.ui;

import com.google.android.youtube.app.Navigator;
import com.google.android.youtube.core.Analytics;
import com.google.android.youtube.core.model.Channel;

/**
 * A {@link ChannelClickListener} that navigates to channel profile pages.
 */
final class SearchChannelClickListener implements ChannelClickListener {

  private final Navigator navigation;
  private final Analytics analytics;

  public SearchChannelClickListener(Navigator navigation, Analytics analytics) {
    this.navigation = navigation;
    this.analytics = analytics;
  }

  @Override
  public void onChannelClick(Channel channel) {
    // Tracking runs before navigation. The channel must be non-null, which ChannelItemClickHandler
    // checks before calling.
    analytics.trackEvent("OpenChannelFromSearchResults");
    navigation.startChannel(channel.userProfileUri);
  }
}
