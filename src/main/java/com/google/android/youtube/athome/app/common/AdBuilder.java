/*
 * Collects ad fields through chained setters and builds an AtHomeAd from them; AdCreator fills it
 * from received RPC data.
 */
package com.google.android.youtube.athome.app.common;

import android.net.Uri;

public final class AdBuilder {
  private String adTitle;
  private Uri clickthroughUri;
  private boolean skippable;
  private int timeToSkip;

  /**
   * Each call makes a new AtHomeAd from the current values; fields never set stay at null, false
   * or 0.
   */
  public AtHomeAd build() {
    return new AtHomeAd(adTitle, clickthroughUri, skippable, timeToSkip);
  }

  public AdBuilder setAdTitle(String adTitle) {
    this.adTitle = adTitle;
    return this;
  }

  public AdBuilder setClickthroughUri(Uri clickthroughUri) {
    this.clickthroughUri = clickthroughUri;
    return this;
  }

  public AdBuilder setSkippable(boolean skippable) {
    this.skippable = skippable;
    return this;
  }

  public AdBuilder setTimeToSkip(int timeToSkip) {
    this.timeToSkip = timeToSkip;
    return this;
  }
}
