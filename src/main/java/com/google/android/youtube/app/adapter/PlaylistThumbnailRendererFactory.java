/*
 * Tells ThumbnailRendererFactory which Playlist URI to load for each thumbnail quality, casting
 * the untyped entry to Playlist.
 */
package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.net.Uri;

import com.google.android.youtube.core.client.UriRequester;
import com.google.android.youtube.core.model.Playlist;
import com.google.android.youtube.core.utils.NetworkStatus;

/**
 * A {@link ThumbnailRendererFactory} for a {@link Playlist}
 */
final class PlaylistThumbnailRendererFactory extends ThumbnailRendererFactory {

  /* package */ final PlaylistThumbnailAdapter owner;

  /* package */ PlaylistThumbnailRendererFactory(PlaylistThumbnailAdapter owner, Context context,
      UriRequester uriRequester, NetworkStatus networkStatus, ThumbnailSize thumbnailSize) {
    // The network status may be null, as PlaylistThumbnailAdapter passes it.
    super(context, uriRequester, networkStatus, thumbnailSize);
    this.owner = owner;
  }

  @Override
  protected Uri getDefaultThumbnailUri(Object entry) {
    // An entry that is not a Playlist fails this cast with a ClassCastException.
    Playlist playlist = (Playlist) entry;
    return playlist.thumbnailUri;
  }

  @Override
  protected Uri getSdThumbnailUri(Object entry) {
    Playlist playlist = (Playlist) entry;
    return playlist.sdThumbnailUri;
  }

  @Override
  protected Uri getHqThumbnailUri(Object entry) {
    Playlist playlist = (Playlist) entry;
    return playlist.hqThumbnailUri;
  }

  /**
   * The max quality reuses the HQ URI, so max and HQ requests load the same image.
   */
  @Override
  protected Uri getMaxThumbnailUri(Object entry) {
    Playlist playlist = (Playlist) entry;
    return playlist.hqThumbnailUri;
  }
}
