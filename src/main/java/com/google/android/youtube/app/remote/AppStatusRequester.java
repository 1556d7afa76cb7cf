/*
 * Answers a status request synchronously on the calling thread by asking SsdpDiscovery for the
 * AppStatus at the Uri, so the callback runs before request returns.
 */
package com.google.android.youtube.app.remote;

import android.net.Uri;

import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.async.Requester;
import com.google.android.youtube.core.utils.Preconditions;
import com.google.android.ytremote.logic.SsdpDiscovery;
import com.google.android.ytremote.model.AppStatus;

import java.io.IOException;

/**
 * Asks a device, at its status URI, for the AppStatus of its TV app.
 */
public final class AppStatusRequester implements Requester {

  private final SsdpDiscovery discovery;

  public AppStatusRequester(SsdpDiscovery discovery) {
    this.discovery = Preconditions.checkNotNull(discovery, "discovery cannot be null");
  }

  @Override
  public void request(Object statusUri, Callback callback) {
    // The key must be a Uri; any other type makes the cast throw ClassCastException instead of
    // reaching the callback.
    AppStatus status = discovery.getAppStatus((Uri) statusUri);
    // A null status becomes an IOException passed to onError, not thrown; the key is echoed back
    // in both outcomes.
    if (status == null) {
      callback.onError(statusUri, new IOException("no device answers at " + statusUri));
    } else {
      callback.onResponse(statusUri, status);
    }
  }
}
