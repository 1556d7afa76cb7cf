/*
 * Loads an avatar in two steps. First, loadImage asks avatarClient for the profile at the URI that
 * the subclass gives through getUri(item). Then AvatarLoadCallback hands that profile's thumbnail
 * URI to thumbnailClient together with the original load callback. The image goes into the view
 * with id channel_avatar, which is passed to the superclass.
 */
package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.client.UriRequester;
import com.google.android.youtube.core.client.YouTubeApi;
import com.google.android.youtube.core.utils.Preconditions;
import com.google.androud.youtube.R;

/**
 * A renderer factory that shows the avatar of a user, loaded through the user's profile.
 */
public abstract class AvatarRenderer extends ImageRendererFactory {
  private final YouTubeApi avatarClient;
  /**
   * Package-visible so AvatarLoadCallback can issue the second request through it.
   */
  final UriRequester thumbnailClient;
  public AvatarRenderer(Context context, YouTubeApi avatarClient,
      UriRequester thumbnailClient) {
    super(context, R.id.channel_avatar);
    // Both clients are required up front, so a null fails at construction rather than on the first
    // load.
    this.avatarClient = Preconditions.checkNotNull(avatarClient);
    this.thumbnailClient = Preconditions.checkNotNull(thumbnailClient);
  }

  @Override
  protected void loadImage(Object item, View view, Callback loadCallback) {
    avatarClient.fetchUri(getUri(item),
        new AvatarLoadCallback(this, loadCallback));
  }

  protected abstract Uri getUri(Object item);
}
