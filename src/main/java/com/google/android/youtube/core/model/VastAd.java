/*
 * Immutable ad description; EntryConverter requires "adVideoId" and sets clickthroughUri to null
 * when the entry has none.
 */
package com.google.android.youtube.core.model;

import android.net.Uri;

/**
 * A video ad played before a video.
 */
public final class VastAd {

  /**
   * The ad's own video, which the user can go to; may be empty.
   */
  public final String adVideoId;
  /**
   * The advertiser's page; may be null.
   */
  public final Uri clickthroughUri;

  public VastAd(String adVideoId, Uri clickthroughUri) {
    this.adVideoId = adVideoId;
    this.clickthroughUri = clickthroughUri;
  }
}
