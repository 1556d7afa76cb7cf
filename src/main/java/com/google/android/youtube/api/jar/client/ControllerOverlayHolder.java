/*
 * Receives the service's controller calls on a binder thread and never touches the overlay there.
 * Each call becomes one or more tasks posted to the UI handler, so the overlay sees the calls in
 * the order they arrived. release clears serviceListener, which holds the wrapper around the
 * service's listener.
 */
package com.google.android.youtube.api.jar.client;

import android.os.Handler;
import android.view.KeyEvent;

import com.google.android.youtube.api.service.aidl.ControllerOverlayListener;
import com.google.android.youtube.core.player.overlay.ControllerOverlay;
import com.google.android.youtube.core.utils.Preconditions;

import java.util.List;

/**
 * Carries out the player service's ControllerOverlayClient calls on a local ControllerOverlay,
 * each posted to the UI handler, and relays the user's actions on it to the service's
 * ControllerOverlayListener. Where the names differ: a track name is the overlay's full-video
 * text (none resets it), a caption its text line; captions visible turns CC on; the seek, next and
 * previous flags enable scrubbing, next and previous; play disabled shows the ended state;
 * minimized and hidden pick the style; progress gives the times; next, previous, rewind and fast
 * forward are pressed as media keys; locked keeps fullscreen and hides its button; tracks also
 * tell whether the video has captions.
 */
public final class ControllerOverlayHolder extends ControllerOverlayClientStub {
  final ControllerOverlay overlay;
  private final Handler handler;
  ServiceOverlayListener serviceListener;

  public ControllerOverlayHolder(ControllerOverlay overlay, Handler handler) {
    this.overlay = Preconditions.checkNotNull(overlay, "target cannot be null");
    this.handler = Preconditions.checkNotNull(handler, "uiHandler cannot be null");
  }

  /**
   * Cuts off the service's listener so later user actions reach no one. A second call does nothing.
   */
  public void release() {
    if (serviceListener != null) {
      serviceListener.release();
      serviceListener = null;
    }
  }

  @Override
  public void setListener(ControllerOverlayListener listener) {
    handler.post(new SetControllerListenerTask(this, listener));
  }

  @Override
  public void setTrackName(String name) {
    // A null name posts a reset instead of loading text. The true flag marks the text as the
    // full-video text, as opposed to the false that setCaption passes.
    handler.post(name == null ? new ResetTask(this) : new LoadTextTask(this, name, true));
  }

  @Override
  public void setCaption(String text, boolean visible) {
    // A caption marked not visible is loaded as null text, so setCaption("abc", false) loads null
    // rather than "abc".
    handler.post(new LoadTextTask(this, visible ? text : null, false));
  }

  /**
   * Loading ends with the play, pause or end call that follows, which sets the state.
   */
  @Override
  public void setLoading(boolean loading) {
    // Only true posts a task; setLoading(false) does nothing here.
    if (loading) {
      handler.post(new SetLoadingTask(this));
    }
  }

  @Override
  public void setCaptionsVisible(boolean visible) {
    handler.post(new SetCcEnabledTask(this, visible));
  }

  @Override
  public void setControlsVisible(boolean visible) {
    handler.post(new SetControlsVisibleTask(this, visible));
  }

  @Override
  public void showControls() {
    handler.post(new SetControlsVisibleTask(this, true));
  }

  @Override
  public void hideControls() {
    handler.post(new SetControlsVisibleTask(this, false));
  }

  @Override
  public void setSeekEnabled(boolean enabled) {
    handler.post(new SetScrubbingTask(this, enabled));
  }

  @Override
  public void setPlayEnabled(boolean enabled) {
    // Enabling play posts nothing; only disabling it posts the ended state.
    if (!enabled) {
      handler.post(new SetEndedTask(this));
    }
  }

  @Override
  public void setNextEnabled(boolean enabled) {
    handler.post(new SetHasNextTask(this, enabled));
  }

  @Override
  public void setPreviousEnabled(boolean enabled) {
    handler.post(new SetHasPreviousTask(this, enabled));
  }

  @Override
  public void play() {
    handler.post(new SetPlayingTask(this));
  }

  @Override
  public void pause() {
    handler.post(new SetPausedTask(this));
  }

  @Override
  public void next() {
    pressKey(KeyEvent.KEYCODE_MEDIA_NEXT);
  }

  @Override
  public void previous() {
    pressKey(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
  }

  @Override
  public void rewind() {
    pressKey(KeyEvent.KEYCODE_MEDIA_REWIND);
  }

  @Override
  public void fastForward() {
    pressKey(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD);
  }

  @Override
  public void setMinimized(boolean minimized) {
    // A false flag falls back to DEFAULT. This means setHidden(false) also clears a MINIMAL style
    // set earlier by setMinimized(true), and the reverse holds too.
    handler.post(new SetStyleTask(this,
        minimized ? ControllerOverlay.Style.MINIMAL : ControllerOverlay.Style.DEFAULT));
  }

  @Override
  public void setHidden(boolean hidden) {
    handler.post(new SetStyleTask(this,
        hidden ? ControllerOverlay.Style.CHROMELESS : ControllerOverlay.Style.DEFAULT));
  }

  @Override
  public void setProgress(int position, int duration, int buffered) {
    handler.post(new SetTimesTask(this, position, duration, buffered));
  }

  @Override
  public void setLocked(boolean locked) {
    // Locking posts fullscreen on before it hides the button. Unlocking only shows the button
    // again and leaves fullscreen as it is.
    if (locked) {
      handler.post(new SetFullscreenTask(this, true));
    }
    handler.post(new SetShowFullscreenTask(this, !locked));
  }

  @Override
  public void setSubtitleTracks(List tracks) {
    // Null and empty lists both post false. The list itself follows in a second task, always after
    // the has-CC flag.
    handler.post(new SetHasCcTask(this, tracks != null && !tracks.isEmpty()));
    handler.post(new SetSubtitleTracksTask(this, tracks));
  }

  /**
   * The overlay sees the key later, on the UI thread, so the answer is whether it is one of the
   * media keys the controls act on.
   */
  @Override
  public boolean dispatchKeyDown(int keyCode, KeyEvent event) {
    // The key is posted whatever it is, but the answer is computed now. For example,
    // KEYCODE_VOLUME_UP is still posted yet returns false.
    handler.post(new KeyDownTask(this, keyCode, event));
    return isControlKey(keyCode);
  }

  @Override
  public boolean dispatchKeyUp(int keyCode, KeyEvent event) {
    handler.post(new KeyUpTask(this, keyCode, event));
    return isControlKey(keyCode);
  }

  private void pressKey(int keyCode) {
    // Down is posted before up on the same handler, so the overlay sees a complete press in order.
    // Both use a null event because these presses come from service calls, not from the user.
    handler.post(new KeyDownTask(this, keyCode, null));
    handler.post(new KeyUpTask(this, keyCode, null));
  }

  /**
   * Lists the seven media keys that count as handled. Any other key code returns false even though
   * it is still delivered to the overlay.
   */
  private static boolean isControlKey(int keyCode) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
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
}
