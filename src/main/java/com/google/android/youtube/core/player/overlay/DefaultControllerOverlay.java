package com.google.android.youtube.core.player.overlay;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.androud.youtube.R;
import com.google.android.youtube.core.utils.Util;

/**
 * The playback controls: a bar at the bottom with a play/pause button, the time and a fullscreen
 * button, and a spinner while loading. While playing, the bar hides itself a few seconds after it
 * was shown; taps on the player toggle it.
 */
public final class DefaultControllerOverlay extends FrameLayout implements Overlay,
    View.OnClickListener {

  private static final int HIDE_DELAY_MILLIS = 3000;

  private final LinearLayout controls;
  private final Button playPauseButton;
  private final TextView timeText;
  private final Button fullscreenButton;
  private final ProgressBar loadingView;
  private final ControlsHider hider;
  private ControlsListener listener;
  private boolean autoHide = true;
  private boolean hideOnTap = true;
  private boolean showFullscreenInPortrait;
  private boolean lockedInFullscreen;
  private boolean fullscreenEnabled = true;
  private boolean fullscreen;
  private boolean playing;

  public DefaultControllerOverlay(Context context) {
    super(context);
    hider = new ControlsHider(this);
    loadingView = new ProgressBar(context);
    loadingView.setVisibility(GONE);
    addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
        Gravity.CENTER));

    controls = new LinearLayout(context);
    controls.setGravity(Gravity.CENTER_VERTICAL);
    controls.setBackgroundColor(0x99000000);
    playPauseButton = new Button(context);
    playPauseButton.setText(R.string.player_play);
    playPauseButton.setOnClickListener(this);
    controls.addView(playPauseButton);
    timeText = new TextView(context);
    timeText.setTextColor(Color.WHITE);
    timeText.setPadding(16, 0, 16, 0);
    controls.addView(timeText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    fullscreenButton = new Button(context);
    fullscreenButton.setOnClickListener(this);
    controls.addView(fullscreenButton);
    addView(controls, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
        Gravity.BOTTOM));
    update();
  }

  @Override
  public View getView() {
    return this;
  }

  /**
   * @return the bar with the buttons and the time
   */
  public View getControlsView() {
    return controls;
  }

  public void setListener(ControlsListener listener) {
    this.listener = listener;
  }

  public void setAutoHide(boolean autoHide) {
    this.autoHide = autoHide;
    scheduleHide();
  }

  /**
   * @param hideOnTap whether a tap on the player hides the shown controls; else taps only show them
   */
  public void setHideOnTap(boolean hideOnTap) {
    this.hideOnTap = hideOnTap;
  }

  public void setShowFullscreenInPortrait(boolean show) {
    showFullscreenInPortrait = show;
    update();
  }

  /**
   * While locked (e.g. on an HDMI display or in a dock) the player stays fullscreen and the
   * fullscreen button is hidden.
   */
  public void setLockedInFullscreen(boolean locked) {
    lockedInFullscreen = locked;
    update();
  }

  public void setFullscreenButtonEnabled(boolean enabled) {
    fullscreenEnabled = enabled;
    update();
  }

  public void setFullscreen(boolean fullscreen) {
    this.fullscreen = fullscreen;
    update();
  }

  /**
   * Paused controls stay shown; playing ones hide after a while.
   */
  public void setPlaying(boolean playing) {
    this.playing = playing;
    playPauseButton.setText(playing ? R.string.player_pause : R.string.player_play);
    if (playing) {
      scheduleHide();
    } else {
      show();
    }
  }

  public void setLoading(boolean loading) {
    loadingView.setVisibility(loading ? VISIBLE : GONE);
  }

  public void setTimes(int positionMillis, int durationMillis) {
    String text = Util.formatDuration(positionMillis / 1000);
    timeText.setText(durationMillis > 0
        ? text + " / " + Util.formatDuration(durationMillis / 1000) : text);
  }

  /**
   * Shows a message where the time goes, e.g. why the video does not play.
   */
  public void showMessage(String message) {
    setLoading(false);
    timeText.setText(message);
    show();
  }

  public boolean isShowing() {
    return controls.getVisibility() == VISIBLE;
  }

  public void show() {
    if (!isShowing()) {
      controls.setVisibility(VISIBLE);
      if (listener != null) {
        listener.onShowControls();
      }
    }
    scheduleHide();
  }

  public void hide() {
    removeCallbacks(hider);
    if (isShowing()) {
      controls.setVisibility(GONE);
      if (listener != null) {
        listener.onHideControls();
      }
    }
  }

  /**
   * For a tap on the player.
   */
  public void toggle() {
    if (isShowing() && hideOnTap) {
      hide();
    } else {
      show();
    }
  }

  /**
   * Shows the fullscreen button as the orientation, lock and fullscreen state allow.
   */
  public void update() {
    boolean landscape = getResources().getConfiguration().orientation
        == Configuration.ORIENTATION_LANDSCAPE;
    fullscreenButton.setVisibility(!lockedInFullscreen
        && (landscape || fullscreen || showFullscreenInPortrait) ? VISIBLE : GONE);
    fullscreenButton.setEnabled(fullscreenEnabled);
    fullscreenButton.setText(fullscreen ? R.string.player_exit_fullscreen
        : R.string.player_fullscreen);
  }

  void autoHide() {
    if (autoHide && playing) {
      hide();
    }
  }

  private void scheduleHide() {
    removeCallbacks(hider);
    if (autoHide && playing) {
      postDelayed(hider, HIDE_DELAY_MILLIS);
    }
  }

  @Override
  public void onClick(View view) {
    if (listener != null) {
      if (view == playPauseButton) {
        if (playing) {
          listener.onPause();
        } else {
          listener.onPlay();
        }
      } else if (view == fullscreenButton) {
        listener.onToggleFullscreen(!fullscreen);
      }
    }
    show();
  }
}
