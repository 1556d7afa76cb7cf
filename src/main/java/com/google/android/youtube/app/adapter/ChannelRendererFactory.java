/*
 * Holds the context, clients and handler that every ChannelViewHolder reads while binding and
 * loading avatars, and builds one holder per row view.
 */
package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.youtube.core.client.UriRequester;
import com.google.android.youtube.core.client.YouTubeApi;
import com.google.android.youtube.core.utils.Preconditions;

public final class ChannelRendererFactory extends BaseRendererFactory {

  final YouTubeApi gdataClient;
  final UriRequester imageClient;

  final Handler handler;
  final Context context;

  ChannelRendererFactory(Context context, YouTubeApi gdataClient, UriRequester imageClient) {
    // Each dependency is checked here, so a missing one fails when the factory is built rather
    // than when the first row binds.
    this.context = Preconditions.checkNotNull(context, "context can't be null");
    this.gdataClient = Preconditions.checkNotNull(gdataClient, "gdataClient can't be null");
    this.imageClient = Preconditions.checkNotNull(imageClient, "imageClient can't be null");
    // Built on the context's main looper, so callbacks wrapped with this handler run on the UI
    // thread, where views may be changed.
    this.handler = new Handler(context.getMainLooper());
  }

  @Override
  public final ViewBinder createRenderer(View convertView, ViewGroup parent) {
    return new ChannelViewHolder(this, convertView);
  }
}
