/*
 * Supplies channel avatars for ImageRendererFactory. loadImage reads the thumbnail URI from a
 * UserProfile and passes it with the callback to the thumbnail requester, or completes the
 * callback at once when there is no URI.
 */
package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.view.View;

import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.client.UriRequester;
import com.google.android.youtube.core.model.UserProfile;
import com.google.androud.youtube.R;

final class ChannelAvatarRenderer extends ImageRendererFactory {

  final UriRequester thumbnailRequester;

  ChannelAvatarRenderer(Context context, int viewId,
      UriRequester thumbnailRequester) {
    super(context, R.id.channel_avatar);
    this.thumbnailRequester = thumbnailRequester;
  }

  @Override
  protected void loadImage(Object data, View view, Callback onImageRetrieved) {
    UserProfile userProfile = (UserProfile) data;
    // Data must be a UserProfile, or the cast fails. A profile without a thumbnail still gets
    // exactly one callback, with null for both arguments.
    if (userProfile.thumbnailUri != null) {
      thumbnailRequester.sendImpressionBeacon(userProfile.thumbnailUri, onImageRetrieved);
    } else {
      onImageRetrieved.onResponse(null, null);
    }
  }

}
