/*
 * Collects version fields through chained setters and builds a VersionInfo; VersionInfoCreator
 * uses it when decoding RPC data.
 */
package com.google.android.youtube.athome.common;

public final class VersionInfoBuilder {
  /**
   * Both API bounds default to 0 if never set; VersionInfoCreator always sets them, using -1 for a
   * missing key.
   */
  private int minApiVersion;
  private int maxApiVersion;
  private String buildId;
  private String appVersion;

  public VersionInfo build() {
    return new VersionInfo(minApiVersion, maxApiVersion, buildId, appVersion);
  }

  public VersionInfoBuilder setMinApiVersion(int minApiVersion) {
    this.minApiVersion = minApiVersion;
    return this;
  }

  public VersionInfoBuilder setMaxApiVersion(int maxApiVersion) {
    this.maxApiVersion = maxApiVersion;
    return this;
  }

  public VersionInfoBuilder setBuildId(String buildId) {
    this.buildId = buildId;
    return this;
  }

  public VersionInfoBuilder setAppVersion(String appVersion) {
    this.appVersion = appVersion;
    return this;
  }
}
