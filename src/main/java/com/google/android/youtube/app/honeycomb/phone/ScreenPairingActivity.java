/*
 * Reads a pairing code typed by the user and hands it to the application's device controller, with
 * PairingCallback reporting back. On success, onPaired tracks the event, selects the screen in the
 * media route manager and sets shouldNavigate before finishing through the listener. Cancel
 * finishes through the same listener without setting that flag. The video id comes from the
 * launching intent.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.remote.DiscoveredDevice;
import com.google.android.youtube.app.ui.ScreenPairingListener;
import com.google.android.ytremote.model.PairingCode;
import com.google.androud.youtube.R;

/**
 * Pairs a TV screen by the code it shows, through the device controller, which saves the screen.
 * The app then connects to the screen and plays the given video, or goes home. A code no screen
 * shows is refused and the user may try again.
 */
public final class ScreenPairingActivity extends YouTubeActivity implements View.OnClickListener {

  private static final String EXTRA_VIDEO_ID = "video_id";

  /**
   * Read from the intent; null when none was given.
   */
  String videoId;
  /** Set once a screen was paired; only then does the app go on to the video or home. */
  boolean shouldNavigate;
  private ScreenPairingListener listener;
  EditText codeText;

  /**
   * @param videoId the video to play on the screen once paired, or null
   * @param seekTime where the video was, in milliseconds; the watch screen starts it over
   */
  public static Intent createIntent(Activity activity, String videoId, int seekTime) {
    return new Intent(activity, ScreenPairingActivity.class)
        .putExtra(EXTRA_VIDEO_ID, videoId);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.screen_pairing);
    videoId = getIntent().getStringExtra(EXTRA_VIDEO_ID);
    listener = new ScreenPairingCallback(this);
    codeText = (EditText) findViewById(R.id.pairing_code);
    findViewById(R.id.pair_button).setOnClickListener(this);
    findViewById(R.id.cancel_button).setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    if (view.getId() == R.id.pair_button) {
      // All whitespace is stripped, so "123 456 789" is sent as "123456789".
      String code = codeText.getText().toString().replaceAll("\\s", "");
      ((YouTubeApplication) getApplication()).getDeviceController()
          .pair(new PairingCode(code), new PairingCallback(this));
    } else {
      // Any other click, here the cancel button, ends pairing without setting shouldNavigate.
      listener.onPairingFinished();
    }
  }

  /**
   * The screen is saved: connect to it and go on.
   */
  void onPaired(DiscoveredDevice device) {
    getAnalytics().trackEvent("ScreenPaired");
    ((YouTubeApplication) getApplication()).getMediaRouteManager().selectScreen(device);
    // Set before onPairingFinished so the listener sees the screen as paired.
    shouldNavigate = true;
    listener.onPairingFinished();
  }
}
