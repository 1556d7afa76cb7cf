/*
 * Receives clicks on the feed promo's channel store button; FeedLayer requires a non-null one.
 */
package com.google.android.youtube.app.honeycomb.phone;

public interface PromoListener {
  void onPromoClick();
}
