/*
 * Pairs the banner image with the tap target; EntryConverter sets either Uri to null when the
 * entry lacks it.
 */
package com.google.android.youtube.core.model;

import android.net.Uri;

/**
 * A channel's banner on the watch page.
 */
public final class Branding {

  /**
   * The banner image.
   */
  public final Uri bannerUri;
  /**
   * Opened when the banner is tapped.
   */
  public final Uri bannerTargetUri;

  public Branding(Uri bannerUri, Uri bannerTargetUri) {
    this.bannerUri = bannerUri;
    this.bannerTargetUri = bannerTargetUri;
  }
}
