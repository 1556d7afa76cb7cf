/*
 * Tracks a remote player's state in two layers. Volatile fields are set directly by the
 * binder-thread callbacks and read by the public getters from any thread. Plain package fields are
 * written only by the posted tasks on the handler thread. The listener created in the constructor
 * receives the service's callbacks and drives both layers.
 */
package com.google.android.youtube.api.jar.client;

import android.os.Handler;
import android.os.IBinder;

import com.google.android.youtube.core.utils.Preconditions;
import com.google.android.youtube.player.YouTubePlayer;

/**
 * The client's view of a player run by the player service. The service reports to the binder of
 * {@link #getClient()}: what any thread may read is kept at once (the calls come on a binder
 * thread), the rest by tasks posted to the handler, whose thread alone uses the package fields.
 */
public final class RemoteEmbeddedPlayer {

  public enum State {
    IDLE, READY, LOADING, LOADED, BUFFERING, PLAYING, PAUSED, ENDED, STOPPED, ERROR
  }

  final Handler handler;
  /**
   * Created once per player with this player as its target. getClient hands out its binder, so
   * every service callback for this player arrives through it.
   */
  private final RemoteEmbeddedPlayerListener client;
  private volatile State state = State.IDLE;
  private volatile YouTubePlayer.ErrorReason error;
  private volatile String videoId;
  private volatile boolean playing;
  /**
   * getPlaybackRate reads this volatile copy, while PlaybackRateTask keeps playbackRate for the
   * handler thread.
   */
  private volatile int rate;
  private volatile boolean fullscreenRequested;

  /** The video's size, -1 while unknown. */
  int cachedWidth = -1;
  int cachedHeight = -1;
  /**
   * The view's size, set by DimensionsChangedTask; both values stay 0 until the first report
   * arrives.
   */
  int viewWidth;
  int viewHeight;
  String playlistId;
  int playlistIndex;
  int playlistSize;
  boolean hasNext;
  boolean hasPrevious;
  /**
   * Written by both PositionTask and PlayingChangedTask, so it holds whichever position was
   * applied last.
   */
  int timeMillis;
  int playbackRate;
  boolean apiReady;
  boolean ended;
  /**
   * The handler-side copy, set by setFullscreen; isFullscreen returns the volatile
   * fullscreenRequested instead.
   */
  boolean fullscreen;
  /** The last state the service asked to report for the video's stats. */
  State reported;

  public RemoteEmbeddedPlayer(Handler handler) {
    this.handler = Preconditions.checkNotNull(handler, "handler cannot be null");
    this.client = new RemoteEmbeddedPlayerListener(this);
  }

  /**
   * The binder to hand to the player service for its ApiPlayerClient callbacks.
   */
  public IBinder getClient() {
    return client.asBinder();
  }

  public State getState() {
    return state;
  }

  public YouTubePlayer.ErrorReason getError() {
    return error;
  }

  public String getVideoId() {
    return videoId;
  }

  public boolean isPlaying() {
    return playing;
  }

  public int getPlaybackRate() {
    return rate;
  }

  public boolean isFullscreen() {
    return fullscreenRequested;
  }

  void onLoading() {
    state = State.LOADING;
  }

  void onLoaded() {
    state = State.LOADED;
  }

  void onPlaying() {
    state = State.PLAYING;
  }

  void onPaused() {
    state = State.PAUSED;
  }

  void onVideoLoaded(String videoId) {
    this.videoId = videoId;
    // A new video clears any earlier error but leaves state unchanged, so getState can still
    // return ERROR until the next state callback.
    error = null;
  }

  void onBuffering() {
    state = State.BUFFERING;
  }

  void onBufferingEnded() {
    // Resumes according to the playing flag that onPlayingChanged last set: true gives PLAYING and
    // false gives PAUSED.
    state = playing ? State.PLAYING : State.PAUSED;
  }

  void onEnded() {
    state = State.ENDED;
  }

  void onStopped() {
    state = State.STOPPED;
  }

  void onError(YouTubePlayer.ErrorReason reason) {
    error = reason;
    state = State.ERROR;
  }

  /**
   * The new size follows in a task; until then the player's size is unknown.
   */
  void onVideoSizeChanged() {
    cachedWidth = -1;
    cachedHeight = -1;
  }

  void onApiReady() {
    // A ready report that arrives after loading has begun is ignored, so a player already in
    // LOADING or PLAYING stays where it is.
    if (state == State.IDLE) {
      state = State.READY;
    }
  }

  void onPlayingChanged(boolean playing) {
    this.playing = playing;
  }

  void onPlaybackRateChanged(int rate) {
    this.rate = rate;
  }

  /**
   * The service's fullscreen flag, before {@link #setFullscreen} applies it on the handler's
   * thread.
   */
  void onFullscreenChanged(boolean fullscreen) {
    fullscreenRequested = fullscreen;
  }

  void setFullscreen(boolean fullscreen) {
    this.fullscreen = fullscreen;
  }

  void reportLoading() {
    reported = State.LOADING;
  }

  void reportPlaying() {
    reported = State.PLAYING;
  }

  void reportStopped() {
    reported = State.STOPPED;
  }
}
