/*
 * Renderer factory for playlist rows that pairs each row view with a PlaylistThumbnailHolder. The
 * holders draw their thumbnails through one shared PlaylistThumbnailRendererFactory built here.
 */
package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.youtube.core.client.UriRequester;
import com.google.android.youtube.core.utils.Preconditions;

/**
 * A {@link BaseRendererFactory} that builds a renderer for {@link PlaylistThumbnailHolder}
 */
public final class PlaylistThumbnailAdapter extends BaseRendererFactory {

  /* package */ final ThumbnailRendererFactory rendererFactory;

  /**
   * Checks thumbnailSize before construction. The renderer factory is built with no network
   * status.
   */
  public static PlaylistThumbnailAdapter create(Context context, UriRequester uriRequester,
      ThumbnailRendererFactory.ThumbnailSize thumbnailSize) {
    Preconditions.checkNotNull(thumbnailSize, "thumbnailSize cannot be null");
    return new PlaylistThumbnailAdapter(context, uriRequester, thumbnailSize);
  }

  private PlaylistThumbnailAdapter(Context context, UriRequester uriRequester,
      ThumbnailRendererFactory.ThumbnailSize thumbnailSize) {
    this.rendererFactory = new PlaylistThumbnailRendererFactory(this, context, uriRequester, null,
        thumbnailSize);
  }

  /**
   * Called for each new row view. The holder keeps this adapter so it can reach rendererFactory.
   */
  @Override
  public ViewBinder createRenderer(View view, ViewGroup viewParent) {
    return new PlaylistThumbnailHolder(this, view, viewParent);
  }

}
