package com.google.android.youtube.app.honeycomb.phone;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.youtube.app.adapter.BaseRendererFactory;
import com.google.android.youtube.app.adapter.ThumbnailRendererFactory;
import com.google.android.youtube.app.adapter.ViewBinder;

/**
 * Adapter for the account layer. Keeps a default state and then issues queries to load more details
 * about each item.
 */
final class AccountLayerAdapter extends BaseRendererFactory {
  final AccountLayer layer;

  final ThumbnailRendererFactory thumbnailFactory;

  /**
   * One thumbnail factory per adapter. Every AccountItemHolder created here builds its thumbnail
   * renderer from it.
   */
  public AccountLayerAdapter(AccountLayer accountLayer) {
    layer = accountLayer;
    thumbnailFactory = new AccountThumbnailFactory(this, layer.activity, layer.uriRequester,
        layer.networkStatus, null, layer);
  }

  @Override
  public ViewBinder createRenderer(View view, ViewGroup container) {
    return new AccountItemHolder(this, view, container);
  }
}
