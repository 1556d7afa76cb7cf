package com.google.android.youtube.athome.app.common;

import android.net.Uri;
import android.support.place.rpc.Flattenable;
import android.support.place.rpc.RpcData;

/**
 * Immutable data describing an ad. This includes:
 * - The title of the ad.
 * - A click through URI for the ad.
 * - Whether the ad is skippable and a time where it may be skipped.
 */
public final class AtHomeAd implements Flattenable {
  public final String adTitle;
  public final Uri clickthroughUri;
  public final boolean skippable;
  public final int timeToSkip;

  /**
   * Package-private, so instances come only from AdBuilder, including when AdCreator reads one
   * back from RpcData.
   */
  AtHomeAd(String adTitle, Uri clickthroughUri, boolean skippable, int timeToSkip) {
    this.adTitle = adTitle;
    this.clickthroughUri = clickthroughUri;
    this.skippable = skippable;
    this.timeToSkip = timeToSkip;
  }

  public static final Creator CREATOR = new AdCreator();

  /**
   * The keys come from AdCreator, so writing and reading use the same names. Renaming a key on
   * only one side loses that field.
   */
  @Override
  public void writeToRpcData(RpcData data) {
    data.putString(AdCreator.KEY_AD_TITLE, adTitle);
    // clickthroughUri must be non-null here, since toString() is called on it.
    data.putString(AdCreator.KEY_CLICKTHROUGH_URI, clickthroughUri.toString());
    data.putBoolean(AdCreator.KEY_SKIPPABLE, skippable);
    data.putInteger(AdCreator.KEY_TIME_TO_SKIP, timeToSkip);
  }
}
