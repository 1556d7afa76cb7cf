/*
 * Rebuilds an AtHomeAd from received RPC data by reading each key through RpcDataReader and
 * passing the values to AdBuilder; AtHomeAd writes its fields under these same keys.
 */
package com.google.android.youtube.athome.app.common;

import android.net.Uri;
import android.support.place.rpc.Flattenable;

import com.google.android.youtube.athome.common.RpcCreator;
import com.google.android.youtube.athome.common.RpcDataReader;

final class AdCreator extends RpcCreator {
  static final String KEY_AD_TITLE = "adTitle";
  static final String KEY_CLICKTHROUGH_URI = "clickthroughUri";
  static final String KEY_SKIPPABLE = "skippable";
  static final String KEY_TIME_TO_SKIP = "timeToSkip";

  /**
   * A missing skippable key gives false, a missing timeToSkip key gives 0, and a missing title
   * stays null.
   */
  @Override
  protected Flattenable createFlattenable(RpcDataReader data) {
    return new AdBuilder()
        .setAdTitle(data.getStringOrNull(KEY_AD_TITLE))
        .setClickthroughUri(Uri.parse(data.getStringOrNull(KEY_CLICKTHROUGH_URI)))
        .setSkippable(data.getBooleanOr(KEY_SKIPPABLE, false))
        .setTimeToSkip(data.getIntegerOr(KEY_TIME_TO_SKIP, 0))
        .build();
  }
}
