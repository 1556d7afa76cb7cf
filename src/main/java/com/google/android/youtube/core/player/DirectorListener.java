/*
 * Receives the director's events for one screen: the loading of an item, its branding and any ad,
 * the showing and end of that ad, the playback of the video and the running state of the player,
 * requests for controls and fullscreen, and the final stop or error. Every method returns void, so
 * a screen can only react to an event here and cannot refuse or alter it.
 */
package com.google.android.youtube.core.player;

import com.google.android.youtube.core.model.Branding;
import com.google.android.youtube.core.model.VastAd;
import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.core.player.Director.StopReason;

/**
 * What the director tells its screen. All calls come on the UI thread.
 */
public interface DirectorListener {

  /**
   * A new item of the iterator is being fetched; the previous video is gone.
   */
  void onReload();

  void onVideoLoaded(Video video);

  /**
   * The channel branding of the current video's owner.
   */
  void onBrandingLoaded(Branding branding);

  void onAdLoaded(VastAd ad);

  void onAdShowing();

  void onAdHidden();

  /**
   * The ad ended or was skipped; the video it stood before plays next.
   */
  void onAdFinished(Video returnTo);

  /**
   * The video (not an ad) started for the first time.
   */
  void onPlaybackStarted();

  void onPlaybackPaused();

  /**
   * The video played to its end.
   */
  void onPlaybackEnded();

  /**
   * The player stopped and let go of the stream, e.g. on an error or a new item.
   */
  void onPlaybackStopped();

  /**
   * The player was reset for a new stream.
   */
  void onPlaybackReset();

  /**
   * The player runs, for an ad or the video.
   */
  void onPlayerResumed();

  void onPlayerPaused();

  /**
   * The user asked for fullscreen, or to leave it, with the controls' button.
   */
  void onFullscreenRequested(boolean fullscreen);

  void onControlsVisibilityChanged(boolean shown);

  void onStopped(StopReason stopReason);

  void onDirectorError(DirectorException exception);
}
