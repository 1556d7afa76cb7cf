/*
 * Decodes a VersionInfo from RPC data, reading each key through RpcDataReader with a fallback and
 * building the result through VersionInfoBuilder.
 */
package com.google.android.youtube.athome.common;

import android.support.place.rpc.Flattenable;

final class VersionInfoCreator extends RpcCreator {
  static final String KEY_MIN_API_VERSION = "minApiVersion";
  static final String KEY_MAX_API_VERSION = "maxApiVersion";
  static final String KEY_BUILD_ID = "buildId";
  static final String KEY_APP_VERSION = "appVersion";

  /**
   * Fallback for a missing min or max API version key; for example, data with only maxApiVersion 3
   * decodes to min -1 and max 3.
   */
  private static final int UNKNOWN_VERSION = -1;

  @Override
  protected Flattenable createFlattenable(RpcDataReader data) {
    return new VersionInfoBuilder()
        .setMinApiVersion(data.getIntegerOr(KEY_MIN_API_VERSION, UNKNOWN_VERSION))
        .setMaxApiVersion(data.getIntegerOr(KEY_MAX_API_VERSION, UNKNOWN_VERSION))
        .setBuildId(data.getStringOrNull(KEY_BUILD_ID))
        .setAppVersion(data.getStringOrNull(KEY_APP_VERSION))
        .build();
  }
}
