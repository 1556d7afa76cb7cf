/*
 * Handles a banner image load for a BrandingOutline. A loaded bitmap goes into the outline's
 * bannerView and makes the outline visible.
 */
package com.google.android.youtube.app.ui;

import android.graphics.Bitmap;

import com.google.android.youtube.core.L;
import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.model.Branding;

/**
 * Shows a loaded banner in its outline; a tap then opens the banner's target.
 */
final class BannerHolder implements Callback {

  final BrandingOutline host;
  final Branding banner;

  BannerHolder(BrandingOutline host, Branding banner) {
    this.host = host;
    this.banner = banner;
  }

  @Override
  public void onResponse(Object request, Object response) {
    host.bannerView.setImageBitmap((Bitmap) response);
    // With no target URI the banner is still shown, but no click listener is set on it here.
    if (banner.bannerTargetUri != null) {
      host.bannerView.setOnClickListener(new BannerClickListener(this));
    }
    host.setVisible(true);
  }

  @Override
  public void onError(Object request, Exception exception) {
    // On failure only a warning is logged, and the outline keeps its current visibility.
    L.warn("no banner: " + exception);
  }
}
