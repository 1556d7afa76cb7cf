/*
 * Guide row for a fixed link. Text and icon are set once in the constructor, and each getView only
 * applies the styling keyed by the link string again.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.view.View;

final class GuideLinkItem extends GuideItemHolder {

  private final String link;
  final GuideLayer host;

  public GuideLinkItem(GuideLayer host, String link, int textRes, int iconRes) {
    super(host);
    this.host = host;
    this.link = link;
    titleView.setText(textRes);
    thumbnailView.setImageResource(iconRes);
  }

  @Override
  public final View getView(int position) {
    GuideLayer.styleGuideItem(host, itemView, titleView, link);
    return itemView;
  }

}
