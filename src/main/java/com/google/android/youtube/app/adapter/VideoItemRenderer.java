/*
 * Fills a video row's title, duration, owner, details and recent badge from a Video. It reads
 * resources and an optional duration typeface from its VideoRendererFactory. Views are found once
 * inside the child with id video_item, and that child is what bindView returns. The details text
 * and line limits depend on whether the video counts as playable.
 */
package com.google.android.youtube.app.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.core.utils.TimeFormatter;
import com.google.android.youtube.core.utils.Util;
import com.google.androud.youtube.R;

/**
 * A {@link ViewBinder} for {@link Video} that shows its title, duration, owner and details.
 */
final class VideoItemRenderer implements ViewBinder {

  private final View itemView;
  private final TextView titleText;
  private final TextView durationText;
  private final TextView authorText;
  private final TextView detailsText;
  private final View recentBadge;
  final VideoRendererFactory factory;

  @Override
  public View bindView(int position, Object data) {
    Video video = (Video) data;
    if (titleText != null) {
      titleText.setText(video.title);
    }
    if (durationText != null) {
      durationText.setText(Util.formatDuration(video.duration));
    }
    if (authorText != null) {
      authorText.setText(video.ownerDisplayName);
    }
    if (detailsText != null) {
      boolean playable = video.state == Video.State.PLAYABLE;
      // Playable means PLAYABLE, or PROCESSING for a live video.
      playable |= (video.state == Video.State.PROCESSING) && video.isLive();
      if (playable) {
         detailsText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
         // A null age is shown as an empty string inside the age-and-views text.
         String date = TimeFormatter.formatAge(video.uploadedDate, factory.resources);
         detailsText.setText(
             factory.resources.getString(R.string.age_and_views, date == null ? "" : date,
                 video.viewCount));
         // Playable rows give the title two lines and the details one. Other rows switch to one
         // and two lines, with italic text taken from the state's explanation string.
         titleText.setMaxLines(2);
         detailsText.setMaxLines(1);
       } else {
         detailsText.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
         detailsText.setText(factory.resources.getString(video.state.explanationId));
         titleText.setMaxLines(1);
         detailsText.setMaxLines(2);
       }
    }
    if (recentBadge != null) {
      recentBadge.setVisibility(Util.isRecent(video.uploadedDate) ? View.VISIBLE
          : View.GONE);
    }
    return itemView;
  }

  VideoItemRenderer(VideoRendererFactory factory, View itemView) {
    this.factory = factory;

    this.itemView = itemView.findViewById(R.id.video_item);
    this.titleText = (TextView) this.itemView.findViewById(R.id.title);
    this.durationText = (TextView) this.itemView.findViewById(R.id.duration);
    // The typeface is applied only here, so a later change to the factory's typeface reaches only
    // renderers created afterwards.
    if (durationText != null && factory.typeface != null) {
      durationText.setTypeface(factory.typeface);
    }
    this.authorText = (TextView) this.itemView.findViewById(R.id.author);
    this.detailsText = (TextView) this.itemView.findViewById(R.id.details);
    this.recentBadge = this.itemView.findViewById(R.id.recent);
  }

}
