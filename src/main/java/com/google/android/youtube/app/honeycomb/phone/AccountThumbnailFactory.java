/*
 * Thumbnail renderer factory for the account rows, where the bound items are Video objects. Each
 * of the four getters casts the item to Video and returns the thumbnail Uri of the matching size
 * for the base ThumbnailRendererFactory.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.content.Context;
import android.net.Uri;

import com.google.android.youtube.app.adapter.ThumbnailRendererFactory;
import com.google.android.youtube.core.client.UriRequester;
import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.core.utils.NetworkStatus;

final class AccountThumbnailFactory extends ThumbnailRendererFactory {
  final AccountLayer layer;
  final AccountLayerAdapter adapter;

  AccountThumbnailFactory(AccountLayerAdapter adapter, Context context,
      UriRequester videoRequester, NetworkStatus networkStatus,
      ThumbnailRendererFactory.ThumbnailSize thumbnailSize, AccountLayer layer) {
    // The thumbnailSize argument is not forwarded; super receives null in its place.
    super(context, videoRequester, networkStatus, null);
    this.adapter = adapter;
    this.layer = layer;
  }

  @Override
  protected Uri getDefaultThumbnailUri(Object uri) {
    // The item must be a Video, else a ClassCastException is thrown; VideoLoadCallback binds the
    // first Video of a page.
    return ((Video) uri).defaultThumbnailUri;
  }

  @Override
  protected Uri getSdThumbnailUri(Object uri) {
    return ((Video) uri).sdThumbnailUri;
  }

  @Override
  protected Uri getHqThumbnailUri(Object uri) {
    return ((Video) uri).hqThumbnailUri;
  }

  @Override
  protected Uri getMqThumbnailUri(Object uri) {
    return ((Video) uri).mqThumbnailUri;
  }

}
