/*
 * Base for guide rows that show an icon and a title. The constructor inflates one guide item view
 * with the host's inflater, finds its thumbnail and title, and gives the title the app typeface.
 * Subclasses fill in and style these views, and every such row reports itself ready.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.youtube.app.adapter.ViewSource;
import com.google.android.youtube.core.utils.Util;
import com.google.androud.youtube.R;

abstract class GuideItemHolder implements ViewSource {

  protected final View itemView;
  protected final ImageView thumbnailView;
  protected final TextView titleView;
  final GuideLayer host;

  public GuideItemHolder(GuideLayer host) {
    this.host = host;
    this.itemView = host.inflater.inflate(R.layout.guide_item, null);
    this.thumbnailView = (ImageView) itemView.findViewById(R.id.thumbnail);
    this.titleView = (TextView) itemView.findViewById(R.id.title);
    titleView.setTypeface(Util.getTypeface(host.activity));
  }

  @Override
  public final boolean isReady() {
    return true;
  }

}
