package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.view.View;

import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.model.UserProfile;
import com.google.androud.youtube.R;

final class ChannelAvatarViewHolder extends FadeInImageRenderer {

  final ChannelRendererFactory factory;
  final ChannelViewHolder parent;

  ChannelAvatarViewHolder(ChannelViewHolder parent, Context context, View view,
      int viewId, ChannelRendererFactory factory) {
    // The avatar view id is fixed here.
    super(context, view, R.id.channel_avatar);
    this.parent = parent;
    this.factory = factory;
  }

  @Override
  protected final void loadImage(Object data, View view, Callback callback) {
    UserProfile profile = (UserProfile) data;
    // data is the UserProfile passed on by ChannelProfileCallback, and its thumbnail goes to the
    // given load callback. A profile without a thumbnail gives a null image, with no request.
    if (profile.thumbnailUri != null) {
      parent.factory.imageClient.sendImpressionBeacon(profile.thumbnailUri, callback);
    } else {
      callback.onResponse(null, null);
    }
  }
}
