/*
 * Passes a channel's fetched profile to its row's avatar loader; errors are dropped, so the avatar
 * stays blank.
 */
package com.google.android.youtube.app.adapter;

import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.model.UserProfile;

final class ChannelProfileCallback implements Callback {

  final ChannelViewHolder parent;
  private int position;

  ChannelProfileCallback(ChannelViewHolder parent, int position) {
    this.parent = parent;
    this.position = position;
  }

  @Override
  public final void onError(Object request, Exception exception) {
    // Do nothing.
  }

  @Override
  public final void onResponse(Object request, Object data) {
    UserProfile profile = (UserProfile) data;
    // A rebind replaces pendingCallback, so a late response meant for the row's previous position
    // is discarded here.
    if (parent.pendingCallback == this) {
      parent.avatarLoader.bindView(position, profile);
    }
  }
}
