/*
 * A promo click selects the guide's CHANNEL_STORE item, passing false as the second argument.
 */
package com.google.android.youtube.app.honeycomb.phone;

final class ChannelStoreListener implements PromoListener {

  final HomeActivity activity;

  ChannelStoreListener(HomeActivity host) {
    this.activity = host;
  }

  @Override
  public final void onPromoClick() {
    activity.guideLayer.selectGuideItem("CHANNEL_STORE", false);
  }

}
