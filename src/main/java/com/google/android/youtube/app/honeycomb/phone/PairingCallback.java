/*
 * Receives the outcome of a pairing request made with a code. On success it passes the device it
 * was given to the activity's onPaired; on failure it logs the code and the error and sets a
 * wrong-code error on the activity's code field.
 */
package com.google.android.youtube.app.honeycomb.phone;

import com.google.android.youtube.app.remote.DiscoveredDevice;
import com.google.android.youtube.core.L;
import com.google.android.youtube.core.async.Callback;
import com.google.androud.youtube.R;

/**
 * Goes on with the paired screen, or tells the user the code was refused.
 */
final class PairingCallback implements Callback {
  private final ScreenPairingActivity activity;

  PairingCallback(ScreenPairingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Object code, Object device) {
    // The second argument is the paired device; anything of another type fails the cast.
    activity.onPaired((DiscoveredDevice) device);
  }

  @Override
  public void onError(Object code, Exception e) {
    L.warn("pairing with code " + code + " failed: " + e);
    // The error goes on the code field itself, so the user sees it where the code was entered.
    activity.codeText.setError(activity.getString(R.string.pairing_code_wrong));
  }
}
