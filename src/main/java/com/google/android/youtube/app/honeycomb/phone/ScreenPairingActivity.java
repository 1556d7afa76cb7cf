package com.google.android.youtube.app.honeycomb.phone;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.ui.ScreenPairingListener;
import com.google.androud.youtube.R;

import java.util.HashSet;
import java.util.Set;

/**
 * Pairs a TV screen by the code it shows, then plays the given video or goes home. The link to the TV is a plain stand-in: a code of {@link #CODE_LENGTH} digits pairs, and
 * the paired codes are kept in the preferences under {@link #PAIRED_SCREENS_KEY}.
 */
public final class ScreenPairingActivity extends YouTubeActivity implements View.OnClickListener {

  static final String PAIRED_SCREENS_KEY = "paired_screens";
  private static final int CODE_LENGTH = 12;
  private static final String EXTRA_VIDEO_ID = "video_id";

  String videoId;
  /** Set once a screen was paired; only then does the app go on to the video or home. */
  boolean shouldNavigate;
  private ScreenPairingListener listener;
  private EditText codeText;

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
      String code = codeText.getText().toString().replaceAll("\\s", "");
      if (code.length() != CODE_LENGTH || !TextUtils.isDigitsOnly(code)) {
        codeText.setError(getString(R.string.pairing_code_invalid));
        return;
      }
      SharedPreferences preferences = ((YouTubeApplication) getApplication()).getPreferences();
      Set screens = new HashSet(preferences.getStringSet(PAIRED_SCREENS_KEY, new HashSet()));
      screens.add(code);
      preferences.edit().putStringSet(PAIRED_SCREENS_KEY, screens).apply();
      getAnalytics().trackEvent("ScreenPaired");
      shouldNavigate = true;
    }
    listener.onPairingFinished();
  }
}
