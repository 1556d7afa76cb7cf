/*
 * Fills a row's author and details views with a Video's owner name and a view-count string, then
 * returns the row given at construction. The count string is parsed as HTML, so markup in the
 * video_views resource is styled rather than shown as text. Both views are looked up once and
 * skipped when absent.
 */
package com.google.android.youtube.app.adapter;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.google.android.youtube.core.model.Video;
import com.google.androud.youtube.R;

/**
 * A {@link ViewBinder} for {@link Video} that shows its video owner and view count.
 * 
 */
final class VideoOwnerRenderer implements ViewBinder {

  private final View itemView;
  private final TextView authorText;
  private final TextView detailsText;
  final RendererContext factory;

  @Override
  public View bindView(int position, Object data) {
    Video video = (Video) data;
    if (authorText != null) {
      authorText.setText(video.ownerDisplayName);
    }
    if (detailsText != null) {
      detailsText.setText(Html.fromHtml(factory.context.getString(R.string.video_views,
          video.viewCount)));
    }
    return itemView;
  }

  public VideoOwnerRenderer(RendererContext factory, View itemView) {
    this.factory = factory;
    this.itemView = itemView;
    this.authorText = (TextView) this.itemView.findViewById(R.id.author);
    this.detailsText = (TextView) this.itemView.findViewById(R.id.details);
  }

}
