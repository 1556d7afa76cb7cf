/*
 * Callback that receives the Channel a user clicked in a list.
 */
package com.google.android.youtube.app.ui;

import com.google.android.youtube.core.model.Channel;

public interface ChannelClickListener {
  void onChannelClick(Channel channel);
}
