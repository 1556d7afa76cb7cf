/*
 * Opens the channel page for the UserProfile stored in the clicked view's tag, through the
 * factory's navigator; ChannelStoreViewHolder tags its info panel with the row's profile on every
 * bind.
 */
package com.google.android.youtube.app.adapter;

import android.view.View;

import com.google.android.youtube.core.model.UserProfile;

/**
 * Includes logic for handling clicks on channels.
 */
final class ChannelClickListener implements View.OnClickListener {

  final ChannelStoreItemRendererFactory factory;

  ChannelClickListener(ChannelStoreItemRendererFactory factory) {
    this.factory = factory;
  }

  @Override
  public final void onClick(View v) {
    UserProfile profile = (UserProfile) v.getTag();
    factory.navigator.startChannel(profile.uri);
  }

}
