/*
 * Base for renderers that load a row's thumbnail by quality. Subclasses give one URI getter per
 * quality, and the MQ and MAX getters return none unless overridden. loadImage picks the wanted
 * quality from the fixed size or the network, then searches down and then up for a URI the item
 * has. The chosen URI goes to loadThumbnail, which subclasses may override. An item with no URI
 * gets a null response on the callback.
 */
package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.client.UriRequester;
import com.google.android.youtube.core.utils.NetworkStatus;
import com.google.android.youtube.core.utils.Preconditions;
import com.google.androud.youtube.R;

/**
 * Loads an item's thumbnail into the row's R.id.thumbnail with a fade-in. The image is of a fixed
 * size when a {@link ThumbnailSize} is given, else of a size that suits the network: medium on a
 * mobile network, high on a fast one. When the item lacks that size, the nearest smaller one is
 * taken, then the nearest larger one.
 */
public abstract class ThumbnailRendererFactory extends ImageRendererFactory {

  public enum ThumbnailSize {
    SMALL(DEFAULT),
    LARGE(HQ);

    final int quality;

    private ThumbnailSize(int quality) {
      this.quality = quality;
    }
  }

  // Qualities from the smallest image to the largest.
  static final int DEFAULT = 0;
  static final int MQ = 1;
  static final int HQ = 2;
  static final int SD = 3;
  static final int MAX = 4;

  private final UriRequester requester;
  private final NetworkStatus networkStatus;
  private final ThumbnailSize thumbnailSize;

  /**
   * One of networkStatus and thumbnailSize may be null.
   */
  protected ThumbnailRendererFactory(Context context, UriRequester requester,
      NetworkStatus networkStatus, ThumbnailSize thumbnailSize) {
    super(context, R.id.thumbnail);
    this.requester = Preconditions.checkNotNull(requester, "requester cannot be null");
    // networkStatus is read only when thumbnailSize is null, so at least one of them must be
    // given.
    this.networkStatus = networkStatus;
    this.thumbnailSize = thumbnailSize;
  }

  protected abstract Uri getDefaultThumbnailUri(Object item);

  protected abstract Uri getSdThumbnailUri(Object item);

  protected abstract Uri getHqThumbnailUri(Object item);

  protected Uri getMqThumbnailUri(Object item) {
    return null;
  }

  protected Uri getMaxThumbnailUri(Object item) {
    return null;
  }

  /**
   * An item without any thumbnail gets a null image.
   */
  @Override
  protected void loadImage(Object item, View view, Callback callback) {
    // With no fixed size, a slow network gives MQ; a fixed SMALL gives DEFAULT and LARGE gives HQ.
    int wanted = thumbnailSize != null ? thumbnailSize.quality
        : networkStatus.isFastNetwork() ? HQ : MQ;
    // The search goes down first. Wanting HQ for an item with only DEFAULT and SD tries HQ, then
    // MQ, then takes DEFAULT, so the smaller image wins over the larger one.
    for (int i = wanted; i >= DEFAULT; i--) {
      Uri uri = getThumbnailUri(item, i);
      if (uri != null) {
        loadThumbnail(uri, callback);
        return;
      }
    }
    // A larger image is taken only when nothing smaller exists, trying each quality from the next
    // one up to MAX.
    for (int i = wanted + 1; i <= MAX; i++) {
      Uri uri = getThumbnailUri(item, i);
      if (uri != null) {
        loadThumbnail(uri, callback);
        return;
      }
    }
    callback.onResponse(null, null);
  }

  protected void loadThumbnail(Uri uri, Callback callback) {
    requester.sendImpressionBeacon(uri, callback);
  }

  private Uri getThumbnailUri(Object item, int quality) {
    switch (quality) {
      case DEFAULT:
        return getDefaultThumbnailUri(item);
      case MQ:
        return getMqThumbnailUri(item);
      case HQ:
        return getHqThumbnailUri(item);
      case SD:
        return getSdThumbnailUri(item);
      // Every quality above SD, MAX included, goes to the MAX getter.
      default:
        return getMaxThumbnailUri(item);
    }
  }
}
