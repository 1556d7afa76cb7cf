/*
 * Gives AvatarRenderer the owner URI of a Video, so each feed row's avatar follows the video's
 * owner. The data must be a Video.
 */
package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.net.Uri;

import com.google.android.youtube.core.client.UriRequester;
import com.google.android.youtube.core.client.YouTubeApi;
import com.google.android.youtube.core.model.Video;

final class FeedOwnerRenderer extends AvatarRenderer {

  FeedOwnerRenderer(Context context, YouTubeApi youtubeApi, UriRequester thumbnailRequester) {
    super(context, youtubeApi, thumbnailRequester);
  }

  @Override
  protected Uri getUri(Object data) {
    return ((Video) data).ownerUri;
  }
}
