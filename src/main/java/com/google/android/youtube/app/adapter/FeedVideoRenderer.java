/*
 * Binds a Video's owner name into a feed row and resets the row's top padding on every bind, using
 * the Resources held by FeedVideoRendererFactory.
 */
package com.google.android.youtube.app.adapter;

import android.view.View;
import android.widget.TextView;

import com.google.android.youtube.core.model.Video;
import com.google.androud.youtube.R;

final class FeedVideoRenderer implements ViewBinder {

  private final View view;
  private final TextView author;
  final FeedVideoRendererFactory factory;

  FeedVideoRenderer(FeedVideoRendererFactory factory, View view) {
    this.factory = factory;
    // The row view is the_feed_video_item found inside the given view, and the author view is
    // looked up within it only once.
    this.view = view.findViewById(R.id.the_feed_video_item);
    this.author = (TextView) this.view.findViewById(R.id.author);
  }

  @Override
  public View bindView(int position, Object data) {
    Video video = (Video) data;

    author.setText(video.ownerDisplayName);

    // Only the top padding is replaced; the left, right and bottom padding keep their current
    // values.
    int vpadding =
      factory.resources.getDimensionPixelSize(R.dimen.list_item_vpadding);
    view.setPadding(view.getPaddingLeft(), vpadding, view.getPaddingRight(),
      view.getPaddingBottom());

    return view;
  }

}
