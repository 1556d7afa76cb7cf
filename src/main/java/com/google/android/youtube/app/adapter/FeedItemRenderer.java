/*
 * Row binder for feeds that may hold live events: FeedWrapperAdapter.toVideo unwraps each item
 * before the wrapped video binder sees it.
 */
package com.google.android.youtube.app.adapter;

import android.view.View;

/**
 * Binds the video of a feed item.
 */
final class FeedItemRenderer implements ViewBinder {

  private final ViewBinder videoRenderer;

  FeedItemRenderer(ViewBinder videoRenderer) {
    this.videoRenderer = videoRenderer;
  }

  @Override
  public View bindView(int position, Object entry) {
    return videoRenderer.bindView(position, FeedWrapperAdapter.toVideo(entry));
  }
}
