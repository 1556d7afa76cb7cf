package com.google.android.youtube.app.remote;

import com.google.androud.youtube.R;

// Used to translate errors from the lounge server into an appropriate string to
// show the user
public final class RemoteErrors {

  /**
   * Maps a server error name to the user-facing string shown for it.
   */
  public static final ErrorMessage loungeServerConnectionError = new ErrorMessage(
      "LoungeServerConnectionError",
      R.string.error_connecting_to_screen, true);

  public static final ErrorMessage launchFailDeviceBusy = new ErrorMessage(
      "LaunchFailDeviceBusy", R.string.error_youtube_device_busy, true);

  /**
   * A timeout shows the same message as a server connection failure.
   */
  public static final ErrorMessage launchFailTimeout = new ErrorMessage(
      "LaunchFailTimeout", R.string.error_connecting_to_screen, true);

  public static final ErrorMessage launchFailNeedsInstall = new ErrorMessage(
      "LaunchFailNeedsInstall", R.string.error_youtube_tv_needs_install, true);
}
