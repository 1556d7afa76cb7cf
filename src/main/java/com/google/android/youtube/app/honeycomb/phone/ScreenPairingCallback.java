/*
 * After screen pairing finishes, this optionally navigates onward and then always closes the
 * pairing activity.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.text.TextUtils;

import com.google.android.youtube.app.ui.ScreenPairingListener;
import com.google.android.youtube.core.client.VideoStats2Client;

final class ScreenPairingCallback implements ScreenPairingListener {

  final ScreenPairingActivity activity;

  ScreenPairingCallback(ScreenPairingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onPairingFinished() {
    // With shouldNavigate false, the activity just finishes.
    if (activity.shouldNavigate) {
      // A non-empty video id opens that video for watching, tagged as a remote QR scan; a null or
      // empty id goes to the home screen.
      if (activity.videoId != null && !TextUtils.isEmpty(activity.videoId)) {
        activity.getNavigator().startWatchWithFeature(
            activity.videoId, false, VideoStats2Client.Feature.REMOTE_QR_SCAN);
      } else {
        activity.getNavigator().startHome();
      }
    }
    activity.finish();
  }
}
