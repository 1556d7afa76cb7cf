/*
 * Renders one subscription row in the guide: the title, styling keyed by the channel URI, and an
 * avatar loaded through FadeInImageRenderer. Loading an image takes two steps. loadImage first
 * fetches the channel URI, then SubscriptionAvatarCallback passes the profile's thumbnail URI on
 * with the renderer's image callback.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.youtube.app.adapter.FadeInImageRenderer;
import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.model.Subscription;
import com.google.androud.youtube.R;

final class SubscriptionItem extends FadeInImageRenderer {

  private final TextView titleView;
  private final View itemView;
  final GuideLayer host;

  @Override
  public final View bindView(int position, Object content) {
    Subscription subscription = (Subscription) content;
    super.bindView(position, subscription);
    titleView.setText(subscription.title);
    GuideLayer.styleGuideItem(host, itemView, titleView, subscription.channelUri.toString());
    // The row just after host.feedPosition becomes the tutorial target. For example, feedPosition
    // 3 marks the row at position 4. Binding a different row at that position later replaces the
    // target.
    if (position == host.feedPosition + 1) {
      host.tutorialTarget = itemView.findViewById(R.id.thumbnail_layout);
    }
    return itemView;
  }

  @Override
  protected final void loadImage(Object content, View view, Callback imageCallback) {
    Subscription subscription = (Subscription) content;
    host.client.fetchUri(subscription.channelUri,
        new SubscriptionAvatarCallback(this, imageCallback));
  }

  public SubscriptionItem(GuideLayer host, View itemView) {
    super(host.activity, itemView, R.id.thumbnail);
    this.host = host;
    this.itemView = itemView;
    this.titleView = (TextView) itemView.findViewById(R.id.title);
    ViewGroup thumbnailLayout = (ViewGroup) itemView.findViewById(R.id.thumbnail_layout);
    // The avatar background is set once per row view here, not on each bind.
    thumbnailLayout.setBackgroundResource(R.drawable.bg_avatar);
  }
}
