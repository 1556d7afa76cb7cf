/*
 * Adapts the connect outcome for one SSDP id to a generic Callback. The id is passed as the
 * request in both onResponse and onError, so one caller can tell many pairings apart.
 */
package com.google.android.youtube.app.remote;

import com.google.android.youtube.core.async.Callback;
import com.google.android.ytremote.model.SsdpId;

import java.util.concurrent.TimeoutException;

/**
 * Answers a pairing by SSDP id with the device found, or with a TimeoutException.
 */
final class SsdpConnectCallback implements ConnectCallback {
  private final SsdpId id;
  private final Callback callback;

  SsdpConnectCallback(SsdpId id, Callback callback) {
    this.id = id;
    this.callback = callback;
  }

  @Override
  public void onConnected(DiscoveredDevice device) {
    callback.onResponse(id, device);
  }

  @Override
  public void onFailure() {
    // Every failure is reported as a TimeoutException whose message names the id.
    callback.onError(id, new TimeoutException("no screen " + id + " found"));
  }
}
