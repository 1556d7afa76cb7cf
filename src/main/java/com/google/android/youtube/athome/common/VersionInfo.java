/*
 * Holds an API version range and build identifiers that travel over RPC. writeToRpcData stores the
 * four fields under VersionInfoCreator's keys, and CREATOR reads them back, turning missing ints
 * into -1 and missing strings into null.
 */
package com.google.android.youtube.athome.common;

import android.support.place.rpc.Flattenable;
import android.support.place.rpc.RpcData;

/**
 * Simple version information.
 */
public final class VersionInfo implements Flattenable {
  public final int minApiVersion;
  public final int maxApiVersion;
  public final String buildId;
  public final String appVersion;

  /**
   * Package-private, so code outside this package builds instances through VersionInfoBuilder.
   */
  VersionInfo(int minApiVersion, int maxApiVersion, String buildId, String appVersion) {
    this.minApiVersion = minApiVersion;
    this.maxApiVersion = maxApiVersion;
    this.buildId = buildId;
    this.appVersion = appVersion;
  }

  public static final Creator CREATOR = new VersionInfoCreator();

  @Override
  public void writeToRpcData(RpcData data) {
    data.putInteger(VersionInfoCreator.KEY_MIN_API_VERSION, minApiVersion);
    data.putInteger(VersionInfoCreator.KEY_MAX_API_VERSION, maxApiVersion);
    data.putString(VersionInfoCreator.KEY_BUILD_ID, buildId);
    data.putString(VersionInfoCreator.KEY_APP_VERSION, appVersion);
  }

  /**
   * For example, min 1, max 3 and no build id or app version print as {minApiVersion 1,
   * maxApiVersion 3, buildId null, appVersion null}.
   */
  @Override
  public String toString() {
    return "{" +
        "minApiVersion " + minApiVersion + ", " +
        "maxApiVersion " + maxApiVersion + ", " +
        "buildId " + buildId + ", " +
        "appVersion " + appVersion +
        "}";
  }
}
