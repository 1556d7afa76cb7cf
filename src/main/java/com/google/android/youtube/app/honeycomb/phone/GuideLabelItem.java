/*
 * Heading row in the guide. The label view is inflated and its text set once, shown in all caps.
 * getView returns that same view for any position, and isReady reports false.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.view.View;
import android.widget.TextView;

import com.google.android.youtube.app.adapter.ViewSource;
import com.google.android.youtube.app.ui.AllCapsTransformationMethod;
import com.google.androud.youtube.R;

final class GuideLabelItem implements ViewSource {

  private final View view;
  final GuideLayer host;

  public GuideLabelItem(GuideLayer host, int labelRes) {
    this.host = host;
    this.view = host.inflater.inflate(R.layout.guide_label, null);
    TextView titleView = (TextView) view.findViewById(R.id.title);
    titleView.setText(labelRes);
    titleView.setTransformationMethod(new AllCapsTransformationMethod(host.activity));
  }

  @Override
  public final View getView(int position) {
    return view;
  }

  @Override
  public final boolean isReady() {
    return false;
  }
}
