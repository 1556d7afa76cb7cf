/*
 * Hands itself to its renderer factory at construction, so the factory can walk its items and
 * redraw it once the subscription states arrive.
 */
package com.google.android.youtube.app.adapter;

import android.content.Context;

/**
 * The channel store's list of channels. It is redrawn when the factory has loaded whether the user
 * is subscribed to each channel.
 */
public final class ChannelStoreAdapter extends HeaderFooterAdapter {

  public ChannelStoreAdapter(Context context, int layoutResId, RendererListBuilder renderer,
      ChannelStoreItemRendererFactory rendererFactory) {
    super(context, layoutResId, renderer);
    // Written straight into the factory's field, so the factory redraws the last adapter built
    // with it.
    rendererFactory.adapter = this;
  }
}
