package com.google.android.youtube.app.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.youtube.app.remote.RemoteControl;
import com.google.android.youtube.core.Analytics;
import com.google.android.youtube.core.client.SubtitleRequester;
import com.google.android.youtube.core.client.UriRequester;
import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.core.player.PlayerHelper;
import com.google.android.youtube.core.player.PlayerView;
import com.google.android.youtube.core.player.overlay.DefaultControllerOverlay;
import com.google.android.youtube.core.utils.Preconditions;
import com.google.androud.youtube.R;

/**
 * Covers the player while a remote screen plays the video: it shows the screen's name, the
 * video's title and a play/pause button for the screen. Attaching a remote control pauses the
 * local player and sends the local video to the screen.
 */
public final class RemoteControlPanel implements View.OnClickListener, Runnable {

  private final Activity activity;
  private final PlayerHelper playerHelper;
  private final Analytics analytics;
  private final RemoteControlPanelListener listener;
  private final RemotePlaybackListener playbackListener;
  private final LinearLayout view;
  private final TextView screenText;
  private final TextView titleText;
  private final Button playPauseButton;
  private RemoteControl remoteControl;
  private boolean resumed;

  private RemoteControlPanel(Activity activity, PlayerHelper playerHelper, Analytics analytics,
      RemoteControlPanelListener listener, RemotePlaybackListener playbackListener) {
    this.activity = activity;
    this.playerHelper = playerHelper;
    this.analytics = analytics;
    this.listener = Preconditions.checkNotNull(listener, "listener can't be null");
    this.playbackListener = Preconditions.checkNotNull(playbackListener,
        "playbackListener can't be null");
    view = new LinearLayout(activity);
    view.setGravity(Gravity.CENTER);
    view.setBackgroundColor(Color.BLACK);
    view.setVisibility(View.GONE);
    screenText = new TextView(activity);
    titleText = new TextView(activity);
    playPauseButton = new Button(activity);
    playPauseButton.setOnClickListener(this);
    view.addView(screenText);
    view.addView(titleText);
    view.addView(playPauseButton);
    onConfigurationChanged(activity.getResources().getConfiguration());
  }

  /**
   * The panel is text and one button: it loads no images or subtitles and draws its own controls,
   * so the requesters, the overlay and the player view are not used.
   */
  public static RemoteControlPanel create(PlayerHelper playerHelper, Activity activity,
      UriRequester uriRequester, SubtitleRequester subtitleRequester, Analytics analytics,
      DefaultControllerOverlay controllerOverlay, PlayerView playerView,
      RemoteControlPanelListener listener, RemotePlaybackListener playbackListener) {
    return new RemoteControlPanel(activity, playerHelper, analytics, listener, playbackListener);
  }

  public View getView() {
    return view;
  }

  public boolean isShowing() {
    return view.getVisibility() == View.VISIBLE;
  }

  public boolean hasRemoteControl() {
    return remoteControl != null;
  }

  public void setRemoteControl(RemoteControl remoteControl) {
    if (remoteControl == this.remoteControl) {
      return;
    }
    this.remoteControl = remoteControl;
    String videoId = playbackListener.getVideoId();
    if (videoId != null && !videoId.equals(remoteControl.getVideoId())) {
      playerHelper.pause();
      remoteControl.setVideoId(videoId);
    }
    screenText.setText(activity.getString(R.string.remote_playing_on,
        remoteControl.getRemoteDevice().getName()));
    view.setVisibility(View.VISIBLE);
    updatePlayPauseButton();
    listener.onRemoteChanged();
    listener.onPlayerHidden();
  }

  public void clearRemoteControl() {
    if (remoteControl != null) {
      remoteControl = null;
      view.setVisibility(View.GONE);
      listener.onRemoteChanged();
      listener.onPlayerShown();
    }
  }

  /**
   * @return the video on the remote screen, or null without a remote control
   */
  public String getVideoId() {
    return remoteControl != null ? remoteControl.getVideoId() : null;
  }

  /**
   * @return the remote screen's position in milliseconds, or 0 without a remote control
   */
  public int getPosition() {
    return remoteControl != null ? (int) remoteControl.getCurrentTime() : 0;
  }

  /**
   * Shows the video's title and, with a remote control, sends the video to the screen.
   */
  public void setVideo(Video video) {
    titleText.setText(video.title);
    if (remoteControl != null && !video.id.equals(remoteControl.getVideoId())) {
      remoteControl.setVideoId(video.id);
    }
  }

  public void showError(String message) {
    titleText.setText(message);
  }

  /**
   * Follows the screen's player state every second until onPause.
   */
  public void onResume() {
    resumed = true;
    run();
  }

  public void onPause() {
    resumed = false;
    view.removeCallbacks(this);
  }

  @Override
  public void run() {
    updatePlayPauseButton();
    if (resumed) {
      view.postDelayed(this, 1000);
    }
  }

  /**
   * Lays the texts and the button out in a row in landscape, and in a column in portrait.
   */
  public void onConfigurationChanged(Configuration configuration) {
    view.setOrientation(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
  }

  @Override
  public void onClick(View v) {
    if (remoteControl != null) {
      if (remoteControl.getPlayerState() == RemoteControl.RemotePlayerState.PLAYING) {
        analytics.trackEvent("RemotePause");
        remoteControl.pause();
      } else {
        analytics.trackEvent("RemotePlay");
        remoteControl.play();
      }
      updatePlayPauseButton();
    }
  }

  private void updatePlayPauseButton() {
    boolean playing = remoteControl != null
        && remoteControl.getPlayerState() == RemoteControl.RemotePlayerState.PLAYING;
    playPauseButton.setText(playing ? R.string.remote_pause : R.string.remote_play);
  }
}
