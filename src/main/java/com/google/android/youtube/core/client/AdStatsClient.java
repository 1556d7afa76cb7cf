package com.google.android.youtube.core.client;

/**
 * Stand-in for the ad-stats pings of an ad: there is no stats server here, so it sends nothing.
 */
public final class AdStatsClient {

  /**
   * What a client has reported so far, kept across a restart.
   */
  public static final class AdStatsClientState {
  }
}
