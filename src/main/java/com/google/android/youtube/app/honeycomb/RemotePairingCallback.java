package com.google.android.youtube.app.honeycomb;

import android.widget.Toast;

import com.google.android.youtube.app.remote.NamedScreen;
import com.google.android.youtube.core.L;
import com.google.android.youtube.core.async.Callback;
import com.google.androud.youtube.R;

/**
 * Tells the user whether the TV screen named in the watch intent was paired.
 */
final class RemotePairingCallback implements Callback {
  private final BaseWatchActivity activity;

  RemotePairingCallback(BaseWatchActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResponse(Object ssdpId, Object screen) {
    Toast.makeText(activity, activity.getString(R.string.remote_paired,
        ((NamedScreen) screen).getName()), Toast.LENGTH_SHORT).show();
  }

  @Override
  public final void onError(Object ssdpId, Exception e) {
    L.warn("pairing with " + ssdpId + " failed: " + e);
    activity.errorReporter.showError(R.string.remote_pairing_failed);
  }
}
