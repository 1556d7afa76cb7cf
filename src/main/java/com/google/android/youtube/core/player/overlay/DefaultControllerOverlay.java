/*
 * Builds all its views in code: a text line and a loading spinner over the video, and at the
 * bottom a translucent column with the TimeBar above a row of buttons and the time. A private
 * state (loading, playing, paused, ended, error), changed only through setState, decides the play
 * button's label and action, the spinner, and whether the hide timer runs. show and hide act only
 * on that bottom column. Every show posts ControlsHider again, which hides the controls after
 * three seconds only if auto-hide is on and the state is still playing. User actions go to the
 * ControllerListener and never change the state themselves; only the setters do.
 */
package com.google.android.youtube.core.player.overlay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.androud.youtube.R;
import com.google.android.youtube.core.model.SubtitleTrack;
import com.google.android.youtube.core.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * The playback controls: a time bar the user drags to seek, and a bar of buttons (previous,
 * play/pause, which turns to replay at the end and to retry after an error, next, captions, HQ and
 * fullscreen) with the time, and a spinner while loading. While playing, the controls hide
 * themselves a few seconds after they were shown; taps on the player toggle them.
 */
public final class DefaultControllerOverlay extends FrameLayout implements ControllerOverlay,
    Overlay, View.OnClickListener, DialogInterface.OnClickListener, TimeBarListener {

  /**
   * The time after the last show, seek or button use before controls that are playing hide.
   */
  private static final int HIDE_DELAY_MILLIS = 3000;
  /**
   * How far the rewind and fast forward keys jump.
   */
  private static final int KEY_SEEK_MILLIS = 10000;
  /**
   * Values of state; ERROR is reached only through showMessage.
   */
  private static final int LOADING = 0;
  private static final int PLAYING = 1;
  private static final int PAUSED = 2;
  private static final int ENDED = 3;
  private static final int ERROR = 4;

  private final LinearLayout controls;
  private final LinearLayout buttons;
  private final TimeBar timeBar;
  private final TextView text;
  private final Button previousButton;
  private final Button playPauseButton;
  private final Button nextButton;
  private final TextView timeText;
  private final Button ccButton;
  private final Button hqButton;
  private final Button fullscreenButton;
  private final ProgressBar loadingView;
  /**
   * Posted with postDelayed only by scheduleHide, which first removes it, so at most one hide is
   * pending.
   */
  private final ControlsHider hider;
  private ControllerListener listener;
  private Style style = Style.DEFAULT;
  /**
   * The dialog's choices are looked up by their position in this list.
   */
  private List subtitleTracks = new ArrayList();
  /**
   * Starts at 0, which is LOADING, and the constructor's reset sets it to LOADING as well.
   */
  private int state;
  /**
   * The last position from setTimes, used as the base for key seeks.
   */
  private int positionMillis;
  private boolean autoHide = true;
  private boolean hideOnTap = true;
  /**
   * False by default, so in portrait the fullscreen button shows only while the player is
   * fullscreen.
   */
  private boolean showFullscreenInPortrait;
  /**
   * Cleared while the player is locked in fullscreen, which hides the button in every orientation.
   */
  private boolean showFullscreen = true;
  private boolean fullscreenEnabled = true;
  private boolean fullscreen;
  private boolean scrubbingEnabled = true;
  private boolean hasNext;
  private boolean hasPrevious;
  private boolean ccEnabled;
  /**
   * Set by the captions button and cleared once the dialog opens, so tracks pushed at any other
   * time open no dialog.
   */
  private boolean subtitleTracksRequested;

  public DefaultControllerOverlay(Context context) {
    super(context);
    hider = new ControlsHider(this);
    text = new TextView(context);
    text.setTextColor(Color.WHITE);
    text.setPadding(16, 8, 16, 8);
    addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    loadingView = new ProgressBar(context);
    addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
        Gravity.CENTER));

    controls = new LinearLayout(context);
    controls.setOrientation(LinearLayout.VERTICAL);
    // A translucent black behind the time bar and the buttons.
    controls.setBackgroundColor(0x99000000);
    timeBar = new TimeBar(context, this);
    controls.addView(timeBar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT));
    buttons = new LinearLayout(context);
    buttons.setGravity(Gravity.CENTER_VERTICAL);
    previousButton = addButton(R.string.player_previous);
    playPauseButton = addButton(R.string.player_play);
    nextButton = addButton(R.string.player_next);
    timeText = new TextView(context);
    timeText.setTextColor(Color.WHITE);
    timeText.setPadding(16, 0, 16, 0);
    // Zero width with weight 1 gives the time text all the room left between the buttons on either
    // side.
    buttons.addView(timeText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    ccButton = addButton(R.string.player_captions);
    hqButton = addButton(R.string.player_hq);
    fullscreenButton = addButton(R.string.player_fullscreen);
    controls.addView(buttons);
    addView(controls, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
        Gravity.BOTTOM));
    // Sets the starting state: no text, no captions or HQ button, times at zero, and the spinner
    // showing.
    reset();
  }

  private Button addButton(int textId) {
    Button button = new Button(getContext());
    button.setText(textId);
    // Both minimums are cleared, one on TextView and one on View, so a button can be as narrow as
    // its text.
    button.setMinWidth(0);
    button.setMinimumWidth(0);
    button.setOnClickListener(this);
    buttons.addView(button);
    return button;
  }

  @Override
  public View getView() {
    return this;
  }

  /**
   * @return the bars with the buttons, the time and the time bar
   */
  public View getControlsView() {
    return controls;
  }

  @Override
  public void setListener(ControllerListener listener) {
    this.listener = listener;
  }

  @Override
  public void setStyle(Style style) {
    this.style = style;
    // Only DEFAULT shows the button row; MINIMAL leaves the time bar alone.
    buttons.setVisibility(style == Style.DEFAULT ? VISIBLE : GONE);
    if (style == Style.CHROMELESS) {
      // CHROMELESS hides the controls at once, and show will not bring them back while this style
      // is set.
      hide();
    }
  }

  @Override
  public void setControlsVisible(boolean visible) {
    if (visible) {
      show();
    } else {
      hide();
    }
  }

  @Override
  public void reset() {
    loadText(null, false);
    subtitleTracks = new ArrayList();
    hasNext = false;
    hasPrevious = false;
    setCcEnabled(false);
    setHasCc(false);
    setSupportsQualityToggle(false);
    setTimes(0, 0, 0);
    setLoading();
  }

  @Override
  public void loadText(String line, boolean fullVideo) {
    text.setText(line);
    // An empty or null line hides the view instead of leaving an empty box.
    text.setVisibility(TextUtils.isEmpty(line) ? GONE : VISIBLE);
    ((LayoutParams) text.getLayoutParams()).gravity = fullVideo
        ? Gravity.TOP | Gravity.LEFT : Gravity.CENTER;
    // The new gravity takes effect only after another layout pass.
    text.requestLayout();
  }

  public void setAutoHide(boolean autoHide) {
    this.autoHide = autoHide;
    // Turning auto-hide off cancels any pending hide; turning it on starts the timer if the state
    // is playing.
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
    // Only hides the fullscreen button; keeping the player fullscreen is up to the caller.
    setShowFullscreen(!locked);
  }

  @Override
  public void setShowFullscreen(boolean show) {
    showFullscreen = show;
    update();
  }

  public void setFullscreenButtonEnabled(boolean enabled) {
    fullscreenEnabled = enabled;
    update();
  }

  @Override
  public void setFullscreen(boolean fullscreen) {
    this.fullscreen = fullscreen;
    update();
  }

  @Override
  public void setLoading() {
    setState(LOADING);
  }

  /**
   * Playing controls hide after a while; the others stay shown.
   */
  @Override
  public void setPlaying() {
    setState(PLAYING);
  }

  @Override
  public void setPaused() {
    setState(PAUSED);
  }

  @Override
  public void setEnded() {
    setState(ENDED);
  }

  /**
   * Shows a message where the time goes, e.g. why the video does not play, and offers to retry.
   */
  public void showMessage(String message) {
    // The state is set first because setState leaves timeText alone; the message then stands where
    // the time was until the next setTimes.
    setState(ERROR);
    timeText.setText(message);
  }

  private void setState(int state) {
    this.state = state;
    loadingView.setVisibility(state == LOADING ? VISIBLE : GONE);
    // The label follows the state: pause while playing, replay when ended, retry after an error,
    // and play while loading or paused.
    playPauseButton.setText(state == PLAYING ? R.string.player_pause
        : state == ENDED ? R.string.player_replay
        : state == ERROR ? R.string.player_retry : R.string.player_play);
    // Disabled while loading; the media keys call onClick directly, so the enabled flag does not
    // hold them back.
    playPauseButton.setEnabled(state != LOADING);
    update();
    // Playing starts the hide timer. Paused, ended and error show the controls and keep them up,
    // because scheduleHide cancels the timer in any other state. Loading leaves the controls'
    // visibility as it is.
    if (state == PLAYING) {
      scheduleHide();
    } else if (state != LOADING) {
      show();
    }
  }

  @Override
  public void setTimes(int positionMillis, int durationMillis, int bufferedPercent) {
    this.positionMillis = positionMillis;
    // For example, 75400 ms of a 200000 ms video shows formatDuration(75) / formatDuration(200); a
    // duration of 0 shows the position alone.
    String time = Util.formatDuration(positionMillis / 1000);
    timeText.setText(durationMillis > 0
        ? time + " / " + Util.formatDuration(durationMillis / 1000) : time);
    timeBar.setTime(positionMillis, durationMillis, bufferedPercent);
  }

  @Override
  public void setScrubbingEnabled(boolean enabled) {
    scrubbingEnabled = enabled;
    // Disabling also hides the scrubber handle, and onKeyDown then ignores the rewind and fast
    // forward keys.
    timeBar.setEnabled(enabled);
    timeBar.setShowScrubber(enabled);
  }

  @Override
  public void setHasNext(boolean hasNext) {
    this.hasNext = hasNext;
    update();
  }

  @Override
  public void setHasPrevious(boolean hasPrevious) {
    this.hasPrevious = hasPrevious;
    update();
  }

  @Override
  public void setHasCc(boolean hasCc) {
    ccButton.setVisibility(hasCc ? VISIBLE : GONE);
  }

  @Override
  public void setCcEnabled(boolean enabled) {
    ccEnabled = enabled;
    ccButton.setSelected(enabled);
    // Both the selected state and the colour mark captions as on: yellow when on, grey when off.
    ccButton.setTextColor(enabled ? Color.YELLOW : Color.GRAY);
  }

  @Override
  public void setSupportsQualityToggle(boolean supportsToggle) {
    hqButton.setVisibility(supportsToggle ? VISIBLE : GONE);
  }

  @Override
  public void setHQ(boolean hq) {
    hqButton.setSelected(hq);
    hqButton.setTextColor(hq ? Color.YELLOW : Color.GRAY);
  }

  @Override
  public void setHQisHD(boolean isHd) {
    hqButton.setText(isHd ? R.string.player_hd : R.string.player_hq);
  }

  /**
   * Offers the tracks, and turning captions off while they are on, when the user asked for them.
   */
  @Override
  public void setSubtitleTracks(List tracks) {
    // A null list is stored as an empty one, so later lookups by position and size still work.
    subtitleTracks = tracks == null ? new ArrayList() : tracks;
    // The tracks are stored even when nobody asked for them. An empty list keeps the request open,
    // so a later call with tracks can still open the dialog.
    if (!subtitleTracksRequested || subtitleTracks.isEmpty()) {
      return;
    }
    subtitleTracksRequested = false;
    // One extra last entry turns captions off, but only while they are on; 3 tracks with captions
    // on give 4 names, the last being the off item.
    String[] names = new String[subtitleTracks.size() + (ccEnabled ? 1 : 0)];
    for (int i = 0; i < subtitleTracks.size(); i++) {
      SubtitleTrack track = (SubtitleTrack) subtitleTracks.get(i);
      // Falls back to the language code when a track has no name.
      names[i] = TextUtils.isEmpty(track.trackName) ? track.languageCode : track.trackName;
    }
    if (ccEnabled) {
      names[names.length - 1] = getResources().getString(R.string.player_captions_off);
    }
    new AlertDialog.Builder(getContext()).setTitle(R.string.player_captions)
        .setItems(names, this).show();
  }

  /**
   * A pick from the captions list.
   */
  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (listener != null) {
      // The one position past the tracks is the captions-off entry, which toggles captions.
      if (which < subtitleTracks.size()) {
        listener.onSelectSubtitleTrack((SubtitleTrack) subtitleTracks.get(which));
      } else {
        listener.onToggleCc();
      }
    }
  }

  /**
   * The play/pause, next, previous, rewind and fast forward media keys.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Other keys return false, so the caller may handle them; without a listener, media keys
    // return false too.
    if (listener == null || !isMediaKey(keyCode)) {
      return false;
    }
    switch (keyCode) {
      case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
      case KeyEvent.KEYCODE_HEADSETHOOK:
        // Goes through the button's handler, so the key does what a tap would do in the current
        // state, and it also shows the controls.
        onClick(playPauseButton);
        break;
      case KeyEvent.KEYCODE_MEDIA_PLAY:
        // The play and pause keys act only when they would change something; in the ended or error
        // state, play becomes replay or retry.
        if (state != PLAYING) {
          onClick(playPauseButton);
        }
        break;
      case KeyEvent.KEYCODE_MEDIA_PAUSE:
        if (state == PLAYING) {
          onClick(playPauseButton);
        }
        break;
      case KeyEvent.KEYCODE_MEDIA_NEXT:
        // The next and previous keys obey the same flags that show those buttons.
        if (hasNext) {
          listener.onNext();
        }
        break;
      case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
        if (hasPrevious) {
          listener.onPrevious();
        }
        break;
      default:
        // The rewind and fast forward keys land here. At 5000 ms, rewind asks for max(0, -5000) =
        // 0, and fast forward asks for 15000.
        if (scrubbingEnabled) {
          listener.onSeekTo(Math.max(0, positionMillis
              + (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND ? -KEY_SEEK_MILLIS : KEY_SEEK_MILLIS)));
        }
        break;
    }
    // Media keys are consumed even when they do nothing.
    return true;
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    // Does nothing with the key; it only claims the up events of the media keys.
    return isMediaKey(keyCode);
  }

  private static boolean isMediaKey(int keyCode) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
      case KeyEvent.KEYCODE_HEADSETHOOK:
      case KeyEvent.KEYCODE_MEDIA_PLAY:
      case KeyEvent.KEYCODE_MEDIA_PAUSE:
      case KeyEvent.KEYCODE_MEDIA_NEXT:
      case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
      case KeyEvent.KEYCODE_MEDIA_REWIND:
      case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
        return true;
      default:
        return false;
    }
  }

  public boolean isShowing() {
    return controls.getVisibility() == VISIBLE;
  }

  public void show() {
    // The listener hears onShowControls only when the visibility really changes, and never in the
    // chromeless style.
    if (!isShowing() && style != Style.CHROMELESS) {
      controls.setVisibility(VISIBLE);
      if (listener != null) {
        listener.onShowControls();
      }
    }
    // Every show, even of controls already shown, restarts the countdown; scheduleHide posts it
    // only while playing.
    scheduleHide();
  }

  public void hide() {
    // Cancels any pending hide before hiding, so it cannot fire later.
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
    // With hideOnTap off, a tap can only show the controls and restart the timer.
    if (isShowing() && hideOnTap) {
      hide();
    } else {
      show();
    }
  }

  /**
   * Shows the previous, next and fullscreen buttons as the playlist, orientation, lock and
   * fullscreen state allow.
   */
  public void update() {
    boolean landscape = getResources().getConfiguration().orientation
        == Configuration.ORIENTATION_LANDSCAPE;
    previousButton.setVisibility(hasPrevious ? VISIBLE : GONE);
    nextButton.setVisibility(hasNext ? VISIBLE : GONE);
    // The button needs showFullscreen plus one of landscape, fullscreen, or the portrait option;
    // in portrait, not fullscreen and with default options, it is hidden.
    fullscreenButton.setVisibility(showFullscreen
        && (landscape || fullscreen || showFullscreenInPortrait) ? VISIBLE : GONE);
    fullscreenButton.setEnabled(fullscreenEnabled);
    fullscreenButton.setText(fullscreen ? R.string.player_exit_fullscreen
        : R.string.player_fullscreen);
  }

  void autoHide() {
    // Checked again when the timer fires, because the state or the setting may have changed since
    // it was posted.
    if (autoHide && state == PLAYING) {
      hide();
    }
  }

  private void scheduleHide() {
    removeCallbacks(hider);
    if (autoHide && state == PLAYING) {
      postDelayed(hider, HIDE_DELAY_MILLIS);
    }
  }

  @Override
  public void onScrubStart() {
    // No hide happens while the user drags; onSeekTo restarts the timer.
    removeCallbacks(hider);
    if (listener != null) {
      listener.onScrubbingStart();
    }
  }

  @Override
  public void onSeekTo(int milliseconds) {
    if (listener != null) {
      listener.onSeekTo(milliseconds);
    }
    scheduleHide();
  }

  @Override
  public void onClick(View view) {
    if (listener != null) {
      if (view == playPauseButton) {
        if (state == PLAYING) {
          listener.onPause();
        } else if (state == ENDED) {
          listener.onReplay();
        } else if (state == ERROR) {
          listener.onRetry();
        } else {
          listener.onPlay();
        }
      } else if (view == previousButton) {
        listener.onPrevious();
      } else if (view == nextButton) {
        listener.onNext();
      } else if (view == ccButton) {
        subtitleTracksRequested = true;
        listener.onSubtitleTracksRequested();
      } else if (view == hqButton) {
        listener.onToggleHq();
      } else if (view == fullscreenButton) {
        listener.onToggleFullscreen(!fullscreen);
      }
    }
    // Any button use, with or without a listener and including media keys routed here, shows the
    // controls and restarts the hide timer.
    show();
  }
}
