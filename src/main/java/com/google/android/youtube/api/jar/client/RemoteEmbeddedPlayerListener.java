/*
 * Receives player callbacks and relays them to RemoteEmbeddedPlayer. Many callbacks do two things:
 * they post a task carrying the event's values to the player's handler, to run later on that
 * handler's thread, and they call the matching player method at once on the calling thread.
 * onDimensionsChanged and the three report methods only post. onLoading, onLoaded, onPlaying,
 * onBuffering, onStopped and onError only call through.
 */
package com.google.android.youtube.api.jar.client;

import com.google.android.youtube.player.YouTubePlayer;

final class RemoteEmbeddedPlayerListener extends ApiPlayerClientStub {
  final RemoteEmbeddedPlayer player;

  RemoteEmbeddedPlayerListener(RemoteEmbeddedPlayer player) {
    this.player = player;
  }

  @Override
  public final void onLoading() {
    player.onLoading();
  }

  @Override
  public final void onLoaded() {
    player.onLoaded();
  }

  @Override
  public final void onPlaying() {
    player.onPlaying();
  }

  @Override
  public final void onPaused() {
    // The posted task sets the player's cached width and height to -1.
    player.handler.post(new ClearSizeTask(this));
    player.onPaused();
  }

  @Override
  public final void onVideoLoaded(String videoId, String playlistId, int playlistIndex, int playlistSize,
      boolean hasNext, boolean hasPrevious) {
    // The task takes hasNext and hasPrevious before playlistIndex and playlistSize, unlike this
    // method's parameter order.
    player.handler.post(new VideoLoadedTask(this, videoId, playlistId, hasNext, hasPrevious,
        playlistIndex, playlistSize));
    player.onVideoLoaded(videoId);
  }

  @Override
  public final void onBuffering() {
    player.onBuffering();
  }

  @Override
  public final void onEnded() {
    player.handler.post(new EndedTask(this));
    player.onEnded();
  }

  @Override
  public final void onStopped() {
    player.onStopped();
  }

  @Override
  public final void onError(String reason) {
    YouTubePlayer.ErrorReason errorReason;
    // valueOf matches the enum constant by exact name. An unknown name throws
    // IllegalArgumentException and a null reason throws NullPointerException, and both cases map
    // to UNKNOWN, so a reason the enum lacks still reaches the player.
    try {
      errorReason = YouTubePlayer.ErrorReason.valueOf(reason);
    } catch (IllegalArgumentException e) {
      errorReason = YouTubePlayer.ErrorReason.UNKNOWN;
    } catch (NullPointerException npe) {
      errorReason = YouTubePlayer.ErrorReason.UNKNOWN;
    }
    player.onError(errorReason);
  }

  @Override
  public final void onVideoSizeChanged(int width, int height) {
    player.handler.post(new DimensionsTask(this, width, height));
    player.onVideoSizeChanged();
  }

  @Override
  public final void onBufferingEnded(int position) {
    player.handler.post(new PositionTask(this, position));
    player.onBufferingEnded();
  }

  @Override
  public final void onApiReady() {
    player.handler.post(new ApiReadyTask(this));
    player.onApiReady();
  }

  @Override
  public final void onDimensionsChanged(int width, int height) {
    // Only posted; unlike onVideoSizeChanged, there is no direct player call.
    player.handler.post(new DimensionsChangedTask(this, width, height));
  }

  @Override
  public final void onPlayingChanged(boolean playing, int time) {
    // The task gets only the time; the playing flag goes only to the direct call.
    player.handler.post(new PlayingChangedTask(this, time));
    player.onPlayingChanged(playing);
  }

  @Override
  public final void onPlaybackRateChanged(int rate) {
    player.handler.post(new PlaybackRateTask(this, rate));
    player.onPlaybackRateChanged(rate);
  }

  @Override
  public final void onFullscreenChanged(boolean fullscreen) {
    player.handler.post(new FullscreenChangedTask(this, fullscreen));
    player.onFullscreenChanged(fullscreen);
  }

  @Override
  public final void reportLoading() {
    player.handler.post(new ReportLoadingTask(this));
  }

  @Override
  public final void reportPlaying() {
    player.handler.post(new ReportPlayingTask(this));
  }

  @Override
  public final void reportStopped() {
    player.handler.post(new ReportStoppedTask(this));
  }
}
