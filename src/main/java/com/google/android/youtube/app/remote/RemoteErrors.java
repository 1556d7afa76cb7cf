package com.google.android.youtube.app.remote;

import com.google.androud.youtube.R;

// Used to translate errors from the lounge server into an appropriate string to
// show the user
public final class RemoteErrors {

  /**
   * Maps a server error name to the user-facing string shown for it.
   */
  public static final RemoteError loungeServerConnectionError = new RemoteError(
      "LoungeServerConnectionError",
      R.string.error_connecting_to_screen, true);

  public static final RemoteError launchFailDeviceBusy = new RemoteError(
      "LaunchFailDeviceBusy", R.string.error_youtube_device_busy, true);

  /**
   * A timeout shows the same message as a server connection failure.
   */
  public static final RemoteError launchFailTimeout = new RemoteError(
      "LaunchFailTimeout", R.string.error_connecting_to_screen, true);

  public static final RemoteError launchFailNeedsInstall = new RemoteError(
      "LaunchFailNeedsInstall", R.string.error_youtube_tv_needs_install, true);
}
