/*
 * Async callback for a device lookup keyed by an SSDP id. When the device is found, it is selected
 * on the application's media route manager and a toast shows its name. When the lookup fails, the
 * failure is logged and shown through the activity's error reporter.
 */
package com.google.android.youtube.app.honeycomb;

import android.widget.Toast;

import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.remote.DiscoveredDevice;
import com.google.android.youtube.core.L;
import com.google.android.youtube.core.async.Callback;
import com.google.androud.youtube.R;

/**
 * Connects to the TV screen named in the watch intent once it is found, which hands it the video,
 * and tells the user; or tells the user it wasn't found.
 */
final class RemotePairingCallback implements Callback {
  private final BaseWatchActivity activity;

  RemotePairingCallback(BaseWatchActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResponse(Object ssdpId, Object screen) {
    ((YouTubeApplication) activity.getApplication()).getMediaRouteManager()
        .selectScreen((DiscoveredDevice) screen);
    // The response arrives typed as Object, so it is cast again here; the device's name fills the
    // remote_paired string.
    Toast.makeText(activity, activity.getString(R.string.remote_paired,
        ((DiscoveredDevice) screen).getName()), Toast.LENGTH_SHORT).show();
  }

  @Override
  public final void onError(Object ssdpId, Exception e) {
    L.warn("pairing with " + ssdpId + " failed: " + e);
    activity.errorReporter.showError(R.string.remote_pairing_failed);
  }
}
