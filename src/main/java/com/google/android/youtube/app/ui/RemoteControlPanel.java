/*
 * Keeps the remote panel's view in step with a remote screen. setRemoteControl and setVideo supply
 * the screen and the video; loadVideoInfo then fetches the thumbnail and caption tracks once per
 * video id, and the answers come back through RemotePanelCallback into onResult. update copies the
 * screen's state into the controller overlay. It runs on every event the panel listens to and,
 * between onResume and onPause, once a second through run. The package-private on methods turn
 * control input into calls on the remote control.
 */
package com.google.android.youtube.app.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.youtube.app.remote.RemoteControl;
import com.google.android.youtube.app.remote.RemoteControlEventListener;
import com.google.android.youtube.core.Analytics;
import com.google.android.youtube.core.async.ActivityCallback;
import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.client.SubtitleRequester;
import com.google.android.youtube.core.client.UriRequester;
import com.google.android.youtube.core.model.Page;
import com.google.android.youtube.core.model.SubtitleTrack;
import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.core.player.PlayerHelper;
import com.google.android.youtube.core.player.PlayerView;
import com.google.android.youtube.core.player.overlay.AdOverlay;
import com.google.android.youtube.core.player.overlay.DefaultControllerOverlay;
import com.google.android.youtube.core.utils.Preconditions;
import com.google.androud.youtube.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Covers the player view while a remote screen plays the video: the video's thumbnail, the
 * screen's name and the video's title, under the controller overlay it is handed, which drives the
 * screen (play and pause, the time bar with the screen's position, seeking where the screen's
 * control can seek, the caption tracks). Attaching a remote control pauses the local player and
 * sends the local video to the screen; the player view's ad overlay stays hidden meanwhile.
 */
public final class RemoteControlPanel implements RemoteControlEventListener, Runnable {

  /**
   * Tags that tell onResult which request an answer belongs to.
   */
  private static final int KIND_THUMBNAIL = 0;
  private static final int KIND_SUBTITLE_TRACKS = 1;

  private final Activity activity;
  private final PlayerHelper playerHelper;
  private final UriRequester uriRequester;
  private final SubtitleRequester subtitleRequester;
  private final Analytics analytics;
  private final DefaultControllerOverlay controllerOverlay;
  private final PlayerView playerView;
  private final RemoteControlPanelListener listener;
  private final RemotePlaybackListener playbackListener;
  private final FrameLayout view;
  private final ImageView thumbnailView;
  private final LinearLayout textsView;
  private final TextView screenText;
  private final TextView titleText;
  /**
   * Null until setRemoteControl and again after clearRemoteControl; most methods do nothing while
   * it is null.
   */
  private RemoteControl remoteControl;
  private Video video;
  /**
   * The video id whose thumbnail and tracks were last requested; answers for any other id are
   * dropped.
   */
  private String loadedVideoId;
  /**
   * Replaced as a whole, never changed in place; it stays empty until the current video's tracks
   * arrive, which keeps the caption button off.
   */
  private List subtitleTracks = new ArrayList();
  /**
   * Only onSubtitlesChanged sets it; onToggleCc reads it to choose between turning captions off
   * and picking the first track.
   */
  private boolean ccEnabled;
  /**
   * True between onResume and onPause; it gates both the event listener and the one-second
   * polling.
   */
  private boolean resumed;

  private RemoteControlPanel(PlayerHelper playerHelper, Activity activity,
      UriRequester uriRequester, SubtitleRequester subtitleRequester, Analytics analytics,
      DefaultControllerOverlay controllerOverlay, PlayerView playerView,
      RemoteControlPanelListener listener, RemotePlaybackListener playbackListener) {
    this.activity = activity;
    this.playerHelper = playerHelper;
    this.uriRequester = uriRequester;
    this.subtitleRequester = subtitleRequester;
    this.analytics = analytics;
    this.controllerOverlay = controllerOverlay;
    this.playerView = playerView;
    this.listener = Preconditions.checkNotNull(listener, "listener can't be null");
    this.playbackListener = Preconditions.checkNotNull(playbackListener,
        "playbackListener can't be null");
    // Starts hidden; setRemoteControl shows it and clearRemoteControl hides it again.
    view = new FrameLayout(activity);
    view.setBackgroundColor(Color.BLACK);
    view.setVisibility(View.GONE);
    // Fills the player view and takes the taps, so the local player's controls beneath get none.
    view.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT));
    view.setClickable(true);
    thumbnailView = new ImageView(activity);
    thumbnailView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    view.addView(thumbnailView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT));
    textsView = new LinearLayout(activity);
    textsView.setBackgroundColor(0x99000000);
    screenText = new TextView(activity);
    titleText = new TextView(activity);
    screenText.setTextColor(Color.WHITE);
    titleText.setTextColor(Color.WHITE);
    textsView.addView(screenText);
    textsView.addView(titleText);
    // The texts sit at the top over the thumbnail; the controller overlay is added last, so it
    // lies above both.
    view.addView(textsView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT, Gravity.TOP));
    controllerOverlay.setListener(new PanelControllerListener(this));
    controllerOverlay.setShowFullscreen(false);
    view.addView(controllerOverlay.getView(), new FrameLayout.LayoutParams(
        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    // Applies the row or column layout for the starting orientation, since no configuration change
    // arrives for it.
    onConfigurationChanged(activity.getResources().getConfiguration());
  }

  /**
   * @param uriRequester loads the video's thumbnail
   * @param subtitleRequester loads the video's caption tracks
   * @param controllerOverlay the panel's controls, which drive the remote screen
   * @param playerView the local player, which the panel covers
   */
  public static RemoteControlPanel create(PlayerHelper playerHelper, Activity activity,
      UriRequester uriRequester, SubtitleRequester subtitleRequester, Analytics analytics,
      DefaultControllerOverlay controllerOverlay, PlayerView playerView,
      RemoteControlPanelListener listener, RemotePlaybackListener playbackListener) {
    return new RemoteControlPanel(playerHelper, activity, uriRequester, subtitleRequester,
        analytics, controllerOverlay, playerView, listener, playbackListener);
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
    // Attaching the same control again returns at once, with no listener churn and no
    // notifications.
    if (remoteControl == this.remoteControl) {
      return;
    }
    // The old control, if any, must stop calling this panel before the field points at the new
    // one.
    stopListening();
    this.remoteControl = remoteControl;
    String videoId = playbackListener.getVideoId();
    // Hands over only when the local player has a video and the screen shows a different one; the
    // local player is paused first so the two do not both play. When both already have the same
    // id, the screen is left as it is.
    if (videoId != null && !videoId.equals(remoteControl.getVideoId())) {
      playerHelper.pause();
      remoteControl.setVideoId(videoId);
    }
    screenText.setText(activity.getString(R.string.remote_playing_on,
        remoteControl.getRemoteDevice().getName()));
    // The panel is shown before it starts listening and updating, and only then does the listener
    // learn that the player is covered.
    view.setVisibility(View.VISIBLE);
    startListening();
    loadVideoInfo();
    update();
    listener.onRemoteChanged();
    listener.onPlayerHidden();
  }

  public void clearRemoteControl() {
    if (remoteControl != null) {
      stopListening();
      // The listener is removed before the field is cleared, because stopListening needs the old
      // control.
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
    // getCurrentTime is narrowed to int, as update also does.
    return remoteControl != null ? (int) remoteControl.getCurrentTime() : 0;
  }

  /**
   * Shows the video's title and, with a remote control, sends the video to the screen and loads
   * its thumbnail and caption tracks.
   */
  public void setVideo(Video video) {
    this.video = video;
    titleText.setText(video.title);
    // The screen is told only when it shows a different video, so repeated calls with the same
    // video leave it alone.
    if (remoteControl != null && !video.id.equals(remoteControl.getVideoId())) {
      remoteControl.setVideoId(video.id);
    }
    loadVideoInfo();
    update();
  }

  private void loadVideoInfo() {
    // There is nothing to load without both a screen and a video, and nothing new when this
    // video's info was already requested.
    if (remoteControl == null || video == null || video.id.equals(loadedVideoId)) {
      return;
    }
    // Must be set before callback builds the callbacks, which capture it as their video id.
    loadedVideoId = video.id;
    // The old thumbnail and tracks are cleared at once, so the last video's picture and captions
    // never show under the new title.
    thumbnailView.setImageDrawable(null);
    subtitleTracks = new ArrayList();
    if (video.hqThumbnailUri != null) {
      uriRequester.sendImpressionBeacon(video.hqThumbnailUri, callback(KIND_THUMBNAIL));
    }
    subtitleRequester.fetchSubtitleTrack(new SubtitleTrack(video.id, "", ""),
        callback(KIND_SUBTITLE_TRACKS));
  }

  private Callback callback(int kind) {
    // Each callback carries its kind and the id loaded at this moment.
    return ActivityCallback.create(activity, new RemotePanelCallback(this, kind, loadedVideoId));
  }

  void onResult(int kind, String videoId, Object response) {
    // A late answer for an earlier video finds a changed loadedVideoId and is ignored.
    if (!videoId.equals(loadedVideoId)) {
      return;
    }
    if (kind == KIND_THUMBNAIL) {
      thumbnailView.setImageBitmap((Bitmap) response);
    } else {
      // New tracks can turn the caption button on, so the controls are refreshed.
      subtitleTracks = ((Page) response).entries;
      update();
    }
  }

  public void showError(String message) {
    // The message takes the title's place until the next setVideo.
    titleText.setText(message);
  }

  /**
   * Follows the screen's player every second, and on each of its events, until onPause.
   */
  public void onResume() {
    resumed = true;
    startListening();
    // Calls run at once for an immediate update; run then posts itself again every 1000 ms while
    // resumed.
    run();
  }

  public void onPause() {
    resumed = false;
    stopListening();
    // Drops the pending poll; run also checks resumed, so a poll that is already running posts no
    // further one.
    view.removeCallbacks(this);
  }

  private void startListening() {
    // Listens only while resumed and attached, so a control set while paused is listened to from
    // the next onResume.
    if (resumed && remoteControl != null) {
      remoteControl.addListener(this);
    }
  }

  private void stopListening() {
    if (remoteControl != null) {
      remoteControl.removeListener(this);
    }
  }

  @Override
  public void run() {
    update();
    // No new post after onPause, which ends the loop.
    if (resumed) {
      view.postDelayed(this, 1000);
    }
  }

  /**
   * Shows the screen's player state and position on the controls.
   */
  private void update() {
    if (remoteControl == null) {
      return;
    }
    // The local ad leaves while the panel shows.
    for (int i = 0; i < playerView.getChildCount(); i++) {
      if (playerView.getChildAt(i) instanceof AdOverlay) {
        ((AdOverlay) playerView.getChildAt(i)).hide();
      }
    }
    // The duration is multiplied by 1000 to match the position's milliseconds, so a 212 s video
    // gives 212000; without a video it is 0.
    controllerOverlay.setTimes((int) remoteControl.getCurrentTime(),
        video != null ? video.duration * 1000 : 0, 0);
    // The time bar can be dragged only for a seekable stream that is not live.
    controllerOverlay.setScrubbingEnabled(remoteControl.isSeekable() && !remoteControl.isLive());
    // The caption button needs both the screen's support and at least one loaded track.
    controllerOverlay.setHasCc(remoteControl.hasSubtitles() && !subtitleTracks.isEmpty());
    switch (remoteControl.getPlayerState()) {
      case PLAYING:
      // An ad on the screen counts as playing; every state not named below shows loading.
      case ADVERTISEMENT:
        controllerOverlay.setPlaying();
        break;
      case PAUSED:
        controllerOverlay.setPaused();
        break;
      case ENDED:
        controllerOverlay.setEnded();
        break;
      case ERROR:
        controllerOverlay.showMessage(activity.getString(remoteControl.getErrorMessageId()));
        break;
      default:
        controllerOverlay.setLoading();
        break;
    }
  }

  /**
   * Lays the texts out in a row in landscape, and in a column in portrait.
   */
  public void onConfigurationChanged(Configuration configuration) {
    textsView.setOrientation(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
  }

  /**
   * @param play whether the user asked to play, or else to pause
   */
  void onPlayPause(boolean play) {
    // Events are counted only when a screen is attached.
    if (remoteControl != null) {
      analytics.trackEvent(play ? "RemotePlay" : "RemotePause");
      if (play) {
        remoteControl.play();
      } else {
        remoteControl.pause();
      }
    }
  }

  void onSeekTo(int positionMillis) {
    // Seekability is checked again here because it can change between the once-a-second updates
    // that set the time bar.
    if (remoteControl != null && remoteControl.isSeekable()) {
      remoteControl.seekTo(positionMillis);
    }
  }

  /**
   * Plays the screen's video again, after its end or an error.
   */
  void onReplay() {
    if (remoteControl != null) {
      remoteControl.setVideoId(remoteControl.getVideoId());
    }
  }

  void onSubtitleTracksRequested() {
    // Hands the overlay whatever tracks have arrived; the list is empty before the answer comes.
    controllerOverlay.setSubtitleTracks(subtitleTracks);
  }

  void onSelectSubtitleTrack(SubtitleTrack track) {
    if (remoteControl != null) {
      remoteControl.setSubtitleTrack(track);
    }
  }

  /**
   * Turns the screen's captions off, or on with the first track.
   */
  void onToggleCc() {
    // With captions on, a track for the screen's video with null fields is sent; otherwise the
    // first loaded track is chosen, and nothing happens when none has loaded.
    if (remoteControl != null && ccEnabled) {
      remoteControl.setSubtitleTrack(new SubtitleTrack(remoteControl.getVideoId(), null, null));
    } else if (!subtitleTracks.isEmpty()) {
      onSelectSubtitleTrack((SubtitleTrack) subtitleTracks.get(0));
    }
  }

  @Override
  public void onAvailabilityChanged(boolean isAvailable) {
  }

  /**
   * Connection, video and player-state events all refresh the controls from the control's current
   * state.
   */
  @Override
  public void onConnectionStateChanged(RemoteControl.State state) {
    update();
  }

  @Override
  public void onVideoChanged(String videoId) {
    update();
  }

  @Override
  public void onQueueChanged(List queue) {
  }

  @Override
  public void onCleared() {
  }

  @Override
  public void onPlayerStateChanged(RemoteControl.RemotePlayerState state) {
    update();
  }

  @Override
  public void onSubtitlesChanged(boolean enabled) {
    // Kept for onToggleCc; the overlay shows the same state.
    ccEnabled = enabled;
    controllerOverlay.setCcEnabled(enabled);
  }

  @Override
  public void onVolumeChanged(int volume) {
  }
}
