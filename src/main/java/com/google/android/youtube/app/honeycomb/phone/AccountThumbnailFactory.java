package com.google.android.youtube.app.honeycomb.phone;

import android.content.Context;
import android.net.Uri;

import com.google.android.youtube.app.adapter.ThumbnailRendererFactory;
import com.google.android.youtube.core.client.UriRequester;
import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.core.utils.ImageLoader;

/**
 * Every thumbnail getter casts its item to Video, so any other item type throws
 * ClassCastException.
 */
final class AccountThumbnailFactory extends ThumbnailRendererFactory {
  final AccountLayer layer;
  final AccountLayerAdapter adapter;

  AccountThumbnailFactory(AccountLayerAdapter adapter, Context context,
      UriRequester videoRequester, ImageLoader imageLoader,
      ThumbnailRendererFactory.ThumbnailSize thumbnailSize, AccountLayer layer) {
    super(context, videoRequester, imageLoader, null);
    this.adapter = adapter;
    this.layer = layer;
  }

  @Override
  protected Uri getDefaultThumbnail(Object uri) {
    return ((Video) uri).defaultThumbnailUri;
  }

  @Override
  protected Uri getSdThumbnail(Object uri) {
    return ((Video) uri).sdThumbnailUri;
  }

  @Override
  protected Uri getHqThumbnail(Object uri) {
    return ((Video) uri).hqThumbnailUri;
  }

  @Override
  protected Uri getMqThumbnail(Object uri) {
    return ((Video) uri).mqThumbnailUri;
  }

}
