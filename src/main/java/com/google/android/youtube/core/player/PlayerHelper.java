/*
 * Creates a new MediaPlayer for each stream in open and releases it in stop, so at most one is
 * held at a time. Requests made before preparation are kept: playWhenReady and pendingSeek take
 * effect in onPrepared. The display is attached whenever both a player and a surface exist, from
 * either open or surfaceCreated. The playing flag drives both screen-on and onPlayingChanged, and
 * the listener hears of it only on a real change. Size reports from the player resize the surface
 * so that it keeps the video's aspect ratio inside its parent frame.
 */
package com.google.android.youtube.core.player;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.youtube.app.player.StreamSelector;
import com.google.android.youtube.core.L;
import com.google.android.youtube.core.model.VastAd;
import com.google.android.youtube.core.model.Video;

import java.io.IOException;

/**
 * Plays one stream at a time with the platform's MediaPlayer, drawing on the given video surface.
 * Play, pause and seek may be called before the stream is prepared; they take effect once it is.
 * Every change of the playing state is reported to the listener, whoever caused it.
 */
public final class PlayerHelper implements MediaPlayer.OnPreparedListener,
    MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
    MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback {

  private final SurfaceView videoView;
  private final StreamSelector streamSelector;
  private PlayerListener listener;
  private MediaPlayer player;
  /**
   * True only from onPrepared until the next stop; it gates every MediaPlayer call that needs a
   * prepared player.
   */
  private boolean prepared;
  /**
   * The last playing state reported to the listener, kept so that setPlaying reports only changes.
   */
  private boolean playing;
  private boolean playWhenReady;
  /**
   * True between surfaceCreated and surfaceDestroyed, so open attaches the display only while a
   * surface exists.
   */
  private boolean surfaceReady;
  private boolean keepScreenOn = true;
  /**
   * The start or seek position in ms, held until preparation; until then it is also reported as
   * the current position.
   */
  private int pendingSeek;
  /**
   * The last size from onVideoSizeChanged; while either value is 0, update lets the surface fill
   * the frame.
   */
  private int videoWidth;
  private int videoHeight;

  public PlayerHelper(Activity activity, SurfaceView videoView, StreamSelector streamSelector) {
    this.videoView = videoView;
    this.streamSelector = streamSelector;
    // Listens to the surface's lifecycle so the display can be attached whenever the surface
    // appears; release removes this callback.
    videoView.getHolder().addCallback(this);
  }

  public void applySettings(PlayerConfig config) {
    keepScreenOn = config.keepScreenOn;
    // Takes effect at once: the screen is held on only if the config allows it and a stream is
    // playing.
    videoView.setKeepScreenOn(keepScreenOn && playing);
  }

  void setListener(PlayerListener listener) {
    this.listener = listener;
  }

  /**
   * @param hq whether to play the video's high quality stream
   * @return false when the video has no stream to play
   */
  boolean play(Video video, boolean hq, int startMillis, boolean playWhenReady) {
    // A null stream from the selector makes open return false before it stops anything, so the
    // current stream goes on.
    return open(streamSelector.select(video, hq), startMillis, playWhenReady);
  }

  /**
   * @return false when the ad has no stream to play
   */
  boolean play(VastAd ad, boolean playWhenReady) {
    return open(streamSelector.select(ad), 0, playWhenReady);
  }

  private boolean open(Uri stream, int startMillis, boolean playWhenReady) {
    if (stream == null) {
      return false;
    }
    // Releases any earlier player first, resetting prepared and reporting the playing state as
    // false.
    stop();
    this.playWhenReady = playWhenReady;
    pendingSeek = startMillis;
    player = new MediaPlayer();
    player.setOnPreparedListener(this);
    player.setOnCompletionListener(this);
    player.setOnErrorListener(this);
    player.setOnVideoSizeChangedListener(this);
    try {
      player.setDataSource(stream.toString());
      // If no surface exists yet, surfaceCreated attaches it later.
      if (surfaceReady) {
        player.setDisplay(videoView.getHolder());
      }
      // Returns at once; onPrepared or onError follows later.
      player.prepareAsync();
    } catch (IOException e) {
      L.error("cannot open " + stream, e);
      // A failed open takes the same path as a player error: onError releases the new player and
      // tells the listener. open still returns true, because a stream was found.
      onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
    } catch (IllegalArgumentException e) {
      L.error("cannot open " + stream, e);
      onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_UNSUPPORTED);
    }
    return true;
  }

  /**
   * Starts or goes on playing the loaded stream, at once or when it is prepared.
   */
  public void resume() {
    playWhenReady = true;
    // Before preparation only the flag is set, and onPrepared calls back here.
    if (prepared && !player.isPlaying()) {
      player.start();
      setPlaying(true);
    }
  }

  public void pause() {
    playWhenReady = false;
    if (prepared && player.isPlaying()) {
      player.pause();
    }
    // Reported even before preparation, so a pause while the stream is loading still clears the
    // playing state.
    setPlaying(false);
  }

  public boolean isPlaying() {
    return prepared && player.isPlaying();
  }

  /**
   * @return whether a stream is loaded (preparing, playing, paused or ended)
   */
  boolean hasStream() {
    return player != null;
  }

  void seekTo(int millis) {
    if (prepared) {
      player.seekTo(millis);
    } else {
      // Kept until onPrepared applies it; a later call replaces an earlier one.
      pendingSeek = millis;
    }
  }

  public int getCurrentPosition() {
    // Before preparation this reports the requested start, e.g. 30000 right after opening a stream
    // at 30000.
    return prepared ? player.getCurrentPosition() : pendingSeek;
  }

  int getDuration() {
    // 0 means that the length is not known yet.
    return prepared ? player.getDuration() : 0;
  }

  /**
   * Lets go of the stream.
   */
  void stop() {
    if (player != null) {
      // A released MediaPlayer cannot be used again, so the reference is dropped; hasStream and
      // the check in onPrepared rely on this.
      player.release();
      player = null;
    }
    prepared = false;
    setPlaying(false);
  }

  void release() {
    stop();
    videoView.getHolder().removeCallback(this);
  }

  /**
   * Fits the video surface into the player's frame at the video's aspect ratio, e.g. after the
   * frame changed size.
   */
  public void update() {
    View frame = (View) videoView.getParent();
    ViewGroup.LayoutParams params = videoView.getLayoutParams();
    if (frame == null || params == null) {
      return;
    }
    int width = frame.getWidth();
    int height = frame.getHeight();
    // Until both the video size and the frame size are known, the surface fills the frame.
    if (videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
      // Compares the aspect ratios by cross-multiplying, and a wider frame lets the height limit
      // the surface. For a 1280x600 frame and a 640x360 video, 1280*360=460800 > 600*640=384000,
      // so width becomes 600*640/360=1066 and height stays 600.
      if (width * videoHeight > height * videoWidth) {
        width = height * videoWidth / videoHeight;
      } else {
        // Otherwise the width limits the surface; a 600x800 frame with a 640x360 video gives a
        // height of 600*360/640=337.
        height = width * videoHeight / videoWidth;
      }
      params.width = width;
      params.height = height;
    } else {
      params.width = ViewGroup.LayoutParams.MATCH_PARENT;
      params.height = ViewGroup.LayoutParams.MATCH_PARENT;
    }
    videoView.setLayoutParams(params);
  }

  private void setPlaying(boolean playing) {
    // Screen-on is set on every call, while the listener is called only on a real change.
    videoView.setKeepScreenOn(keepScreenOn && playing);
    if (this.playing != playing) {
      this.playing = playing;
      if (listener != null) {
        listener.onPlayingChanged(playing);
      }
    }
  }

  @Override
  public void onPrepared(MediaPlayer mp) {
    prepared = true;
    // No seek is issued for a start of 0, which is the default start.
    if (pendingSeek > 0) {
      mp.seekTo(pendingSeek);
    }
    if (listener != null) {
      listener.onPrepared();
    }
    // player == mp skips a callback from a player that has since been released or replaced,
    // because stop sets player to null.
    if (playWhenReady && player == mp) {
      resume();
    }
  }

  @Override
  public void onCompletion(MediaPlayer mp) {
    setPlaying(false);
    if (listener != null) {
      listener.onCompletion();
    }
  }

  @Override
  public boolean onError(MediaPlayer mp, int what, int extra) {
    // Returning true tells MediaPlayer that the error is handled, so it does not go on to call
    // onCompletion.
    stop();
    if (listener != null) {
      listener.onPlayerError(what, extra);
    }
    return true;
  }

  @Override
  public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
    videoWidth = width;
    videoHeight = height;
    update();
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    surfaceReady = true;
    if (player != null) {
      player.setDisplay(holder);
    }
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    update();
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    surfaceReady = false;
    if (player != null) {
      // Detaches the display from the surface that is going away; the stream itself is not
      // stopped.
      player.setDisplay(null);
    }
  }
}
