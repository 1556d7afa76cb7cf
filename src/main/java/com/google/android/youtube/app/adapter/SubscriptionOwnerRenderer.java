/*
 * Gives AvatarRenderer a subscription video's owner URI. Its code matches FeedOwnerRenderer; it is
 * simply the type the subscription adapter builds.
 */
package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.net.Uri;

import com.google.android.youtube.core.client.UriRequester;
import com.google.android.youtube.core.client.YouTubeApi;
import com.google.android.youtube.core.model.Video;

final class SubscriptionOwnerRenderer extends AvatarRenderer {

  SubscriptionOwnerRenderer(Context context, YouTubeApi youTubeApi,
      UriRequester thumbnailRequester) {
    super(context, youTubeApi, thumbnailRequester);
  }

  @Override
  protected Uri getUri(Object data) {
    return ((Video) data).ownerUri;
  }

}
