/*
 * Guide row with an icon, label text and the normal drawer background. Each getView call sets the
 * text, icon and background again before styling the row under its label key.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.view.View;

import com.google.androud.youtube.R;

final class GuideIconItem extends GuideItemHolder {

  private final String label;
  private final int iconRes;
  private final int textRes;
  final GuideLayer host;

  public GuideIconItem(GuideLayer host, String label, int textRes, int iconRes) {
    super(host);
    this.host = host;
    this.label = label;
    this.textRes = textRes;
    this.iconRes = iconRes;
  }

  @Override
  public final View getView(int position) {
    titleView.setText(textRes);
    thumbnailView.setImageResource(iconRes);
    itemView.setBackgroundResource(R.drawable.bg_drawer_normal);
    GuideLayer.styleGuideItem(host, itemView, titleView, label);
    return itemView;
  }

}
