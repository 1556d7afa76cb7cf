/*
 * Binds a Channel to a row. The name and upload count are set at once and the old avatar is
 * cleared. The author's profile is then fetched, and its response goes through
 * ChannelProfileCallback to the avatar loader, which loads the thumbnail.
 */
package com.google.android.youtube.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.async.HandlerCallback;
import com.google.android.youtube.core.model.Channel;
import com.google.androud.youtube.R;

final class ChannelViewHolder implements ViewBinder {

  final ChannelRendererFactory factory;

  private final View view;
  final FadeInImageRenderer avatarLoader;
  private final TextView nameView;
  private final TextView uploadsView;
  private final ImageView avatarView;

  /**
   * Only this callback's response may reach the row, and each bindView replaces it with a new one.
   */
  Callback pendingCallback;

  ChannelViewHolder(ChannelRendererFactory factory, View view) {
    this.factory = factory;
    this.view = view;
    this.nameView = (TextView) view.findViewById(R.id.channel_name);
    this.uploadsView = (TextView) view.findViewById(R.id.channel_uploads);
    this.avatarView = (ImageView) view.findViewById(R.id.channel_avatar);
    this.avatarLoader = new ChannelAvatarViewHolder(this, factory.context, view,
        R.id.channel_avatar, factory);
  }

  @Override
  public final View bindView(int position, Object data) {
    Channel channel = (Channel) data;
    
    nameView.setText(channel.author);
    uploadsView.setText(factory.context.getString(R.string.channel_uploads_count,
        channel.videoCount));

    // Make the old avatar disappear.
    avatarView.setImageDrawable(null);

    // Issue a profile request.
    pendingCallback = new ChannelProfileCallback(this, position);
    // Replacing pendingCallback first means a recycled row ignores the profile response meant for
    // its previous item. The response is delivered through the factory's main-thread handler.
    factory.gdataClient.fetchUri(channel.userProfileUri,
        HandlerCallback.wrap(factory.handler, pendingCallback));
    // The view is returned before the profile and avatar arrive; both fill in asynchronously.
    return view;
  }

}
