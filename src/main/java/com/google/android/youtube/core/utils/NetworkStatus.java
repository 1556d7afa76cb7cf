/*
 * Asks the system ConnectivityManager again on each call, so the answers follow the current active
 * network.
 */
package com.google.android.youtube.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device is online and whether its network is a fast one.
 */
public final class NetworkStatus {

  private final ConnectivityManager connectivityManager;

  public NetworkStatus(Context context) {
    this.connectivityManager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
  }

  public boolean isConnected() {
    NetworkInfo info = connectivityManager.getActiveNetworkInfo();
    // getActiveNetworkInfo is null when no network is active, which counts as offline.
    return info != null && info.isConnected();
  }

  /**
   * @return whether the active network is Wi-Fi or Ethernet, where large images are cheap
   */
  public boolean isFastNetwork() {
    NetworkInfo info = connectivityManager.getActiveNetworkInfo();
    // Mobile and every other network type count as slow. A Wi-Fi network that is still connecting
    // counts as neither fast nor connected.
    return info != null && info.isConnected()
        && (info.getType() == ConnectivityManager.TYPE_WIFI
            || info.getType() == ConnectivityManager.TYPE_ETHERNET);
  }
}
