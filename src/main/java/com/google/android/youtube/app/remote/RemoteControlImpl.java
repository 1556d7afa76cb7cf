/*
 * Runs a small state machine over the lounge. init stores the server; connect leaves any earlier
 * lounge and joins the new one as CONNECTING. onConnected moves to CONNECTED and sends the video
 * waiting in pendingVideoId, and disconnect clears everything back to OFFLINE. Lounge reports
 * arrive through the current LoungeEventHandler and update cached fields, notifying listeners only
 * of values that changed. Commands go out through send, which drops them while not connected, and
 * the getters answer from the cache without asking the screen.
 */
package com.google.android.youtube.app.remote;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.youtube.core.model.SubtitleTrack;
import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.core.utils.Preconditions;
import com.google.android.ytremote.logic.LoungeServer;
import com.google.android.ytremote.model.SsdpId;
import com.google.androud.youtube.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The remote control of a screen running the TV app, one of the device controller's
 * {@link DiscoveredDevice}s (found by discovery, or paired by code or by a watch link): it joins
 * the screen's lounge on the lounge server, which relays its commands to the screen and keeps the
 * screen's queue, and it tells its listeners of the link, the screen's player, its video and the
 * queue. The server's errors are shown through {@link RemoteErrors}. As the device controller's
 * session, it names the device it is connected to. The app hands it its context and the server
 * with {@link #init} before it connects.
 */
public final class RemoteControlImpl extends AbstractRemoteController implements RemoteSession {

  /** The player states by the screen's state code. */
  private static final RemotePlayerState[] PLAYER_STATES = {RemotePlayerState.PLAYING,
      RemotePlayerState.PAUSED, RemotePlayerState.ERROR, RemotePlayerState.ENDED,
      RemotePlayerState.ENDED, RemotePlayerState.BUFFERING, RemotePlayerState.ADVERTISEMENT};

  /**
   * Searched by name in onError; a name matching no entry leaves the connection error, which also
   * heads the table.
   */
  private static final ErrorMessage[] ERRORS = {RemoteErrors.loungeServerConnectionError,
      RemoteErrors.launchFailDeviceBusy, RemoteErrors.launchFailTimeout,
      RemoteErrors.launchFailNeedsInstall};

  private LoungeServer server;
  /** Hears the lounge joined last; what an earlier lounge still sends is dropped. */
  LoungeEventHandler eventHandler;
  private DiscoveredDevice device;
  private String videoId;
  /**
   * Starts as the immutable empty list and returns to it on disconnect, so getVideoIds never
   * returns null.
   */
  private List queue = Collections.EMPTY_LIST;
  private RemotePlayerState playerState = RemotePlayerState.UNCONFIRMED;
  private int currentTime;
  /**
   * Holds 0 until the screen reports, and is kept across disconnect.
   */
  private int volume;
  private boolean subtitlesEnabled;
  /** The video to play once connected, from startTime. */
  private String pendingVideoId;
  private int startTime;

  /**
   * @param context where the server's errors are shown
   */
  public void init(Context context, LoungeServer server) {
    setContext(context);
    // connect uses server without a null check, so calling it before init throws
    // NullPointerException.
    this.server = Preconditions.checkNotNull(server, "server cannot be null");
  }

  /** The lounge is joined by connect; before that there is no link to follow. */
  @Override
  protected void onStart() {
  }

  /** The lounge was left by disconnect. */
  @Override
  protected void onStop() {
  }

  @Override
  public NamedScreen getRemoteDevice() {
    // Null before connect and after disconnect; an error leaves it set.
    return device;
  }

  @Override
  public DiscoveredDevice getConnectedDevice() {
    return device;
  }

  @Override
  public void connect(NamedScreen screen, String videoId, long seekTo) {
    Preconditions.checkNotNull(screen, "screen cannot be null");
    // The old lounge is left with its own handler before both are replaced; that handler then
    // fails isCurrent, so its late events are dropped.
    if (device != null) {
      server.disconnect(device.getInfo().getSsdpId(), eventHandler);
    }
    device = (DiscoveredDevice) screen;
    pendingVideoId = videoId;
    // The cast keeps the low 32 bits, so a seekTo beyond Integer.MAX_VALUE ms, about 24.8 days,
    // wraps.
    startTime = (int) seekTo;
    // Set before server.connect, so listeners see CONNECTING before any lounge answer.
    setState(State.CONNECTING);
    eventHandler = new LoungeEventHandler(this);
    server.connect(device.getInfo().getSsdpId(), eventHandler);
  }

  @Override
  public void disconnect() {
    if (device != null) {
      server.disconnect(device.getInfo().getSsdpId(), eventHandler);
    }
    // Volume, currentTime and subtitlesEnabled are kept; the rest returns to its starting value.
    // OFFLINE lets MediaRouteManager take this control back if it was the current one.
    eventHandler = null;
    device = null;
    videoId = null;
    pendingVideoId = null;
    queue = Collections.EMPTY_LIST;
    playerState = RemotePlayerState.UNCONFIRMED;
    setState(State.OFFLINE);
  }

  /**
   * In the lounge: the video given to connect plays.
   */
  void onConnected() {
    setState(State.CONNECTED);
    // With no waiting video, nothing is sent.
    if (pendingVideoId != null) {
      playVideo(pendingVideoId);
    }
  }

  void onPlayerStateChanged(int state, String videoId, int currentTime,
      boolean subtitlesEnabled) {
    // currentTime is stored on every report without notice, while video, player state and
    // subtitles notify only on change; TextUtils.equals treats two nulls as equal.
    this.currentTime = currentTime;
    if (!TextUtils.equals(videoId, this.videoId)) {
      this.videoId = videoId;
      notifyVideoChanged(videoId);
    }
    // Codes index PLAYER_STATES: 1 gives PAUSED, 3 and 4 both give ENDED, and -1 or 7 and above
    // fall back to UNCONFIRMED.
    RemotePlayerState newState = state >= 0 && state < PLAYER_STATES.length
        ? PLAYER_STATES[state] : RemotePlayerState.UNCONFIRMED;
    if (newState != playerState) {
      playerState = newState;
      notifyPlayerState(newState);
    }
    if (subtitlesEnabled != this.subtitlesEnabled) {
      this.subtitlesEnabled = subtitlesEnabled;
      notifySubtitlesChanged(subtitlesEnabled);
    }
  }

  void onQueueChanged(List videoIds) {
    // Wraps the reported list without copying, so listeners and getVideoIds can't change it; a
    // null list throws NullPointerException.
    queue = Collections.unmodifiableList(videoIds);
    notifyQueueChanged(queue);
  }

  void onVolumeChanged(int volume) {
    // A first report of 0 is not notified, since the field already holds 0.
    if (volume != this.volume) {
      this.volume = volume;
      notifyVolumeChanged(volume);
    }
  }

  /**
   * Shows the server's error of that name, a connection error when it is not one of
   * RemoteErrors'; the lounge is left.
   */
  void onError(String errorName) {
    ErrorMessage error = RemoteErrors.loungeServerConnectionError;
    // There is no break, so if two entries shared a name the later one would win.
    for (int i = 0; i < ERRORS.length; i++) {
      if (ERRORS[i].name.equals(errorName)) {
        error = ERRORS[i];
      }
    }
    // Later events of this lounge are dropped from now on; device stays set, so a later connect or
    // disconnect still calls server.disconnect for it.
    eventHandler = null;
    showError(error);
  }

  @Override
  public void setVideoId(String videoId) {
    playVideo(videoId);
  }

  /**
   * Sends the video to the screen, where it joins the queue unless it is there; before the
   * lounge is joined, it waits.
   */
  @Override
  protected void playVideo(String videoId) {
    // Before the lounge is joined the id just waits, replacing any earlier one, until onConnected
    // sends it.
    if (!isConnected()) {
      pendingVideoId = videoId;
    } else if (!TextUtils.isEmpty(videoId)) {
      pendingVideoId = null;
      Map params = new HashMap();
      params.put("videoId", videoId);
      params.put("currentTime", Integer.valueOf(startTime));
      // startTime applies once. Example: connect(screen, "a", 5000) followed by onConnected sends
      // currentTime 5000; a later setVideoId("b") sends 0.
      startTime = 0;
      server.send(getSsdpId(), "setVideo", params);
      // Shown at once; the screen's report confirms it.
      this.videoId = videoId;
      notifyVideoChanged(videoId);
    }
  }

  private SsdpId getSsdpId() {
    return device.getInfo().getSsdpId();
  }

  /**
   * Sends the command, with the argument under the key unless it is null, while connected.
   */
  private void send(String command, String key, Object argument) {
    // Commands while not connected are dropped without notice.
    if (isConnected()) {
      Map params = new HashMap();
      if (key != null) {
        params.put(key, argument);
      }
      server.send(getSsdpId(), command, params);
    }
  }

  @Override
  public String getVideoId() {
    return videoId;
  }

  @Override
  public List getVideoIds() {
    return queue;
  }

  @Override
  public void play() {
    send("play", null, null);
  }

  @Override
  public void pause() {
    send("pause", null, null);
  }

  @Override
  public void stop() {
    send("stop", null, null);
  }

  @Override
  public void seekTo(int time) {
    send("seekTo", "time", Integer.valueOf(time));
  }

  @Override
  public void setVolume(int percent) {
    send("setVolume", "volume", Integer.valueOf(percent));
  }

  @Override
  public int getVolume() {
    return volume;
  }

  @Override
  public double getCurrentTime() {
    // The int milliseconds last reported, widened to double; the value doesn't advance between
    // reports.
    return currentTime;
  }

  @Override
  public RemotePlayerState getPlayerState() {
    return playerState;
  }

  @Override
  public void queueVideo(String videoId) {
    send("addVideo", "videoId", videoId);
  }

  @Override
  public void unqueueVideo(String videoId) {
    send("removeVideo", "videoId", videoId);
  }

  @Override
  public void setQueue(List videoIds) {
    // Copied so later changes to the caller's list don't alter the params; a null list throws
    // NullPointerException.
    send("setPlaylist", "videoIds", new ArrayList(videoIds));
  }

  @Override
  public void clearQueue() {
    send("clearPlaylist", null, null);
  }

  @Override
  public boolean hasQueue() {
    // The lounge server keeps the queue, so this control always offers one.
    return true;
  }

  @Override
  public boolean isVideoPlayable(Video video) {
    return video.privacy != Video.Privacy.PRIVATE;
  }

  @Override
  public UnavailableReason getUnavailableReason(Video video) {
    return video.privacy == Video.Privacy.PRIVATE ? UnavailableReason.PRIVATE
        : UnavailableReason.UNSPECIFIED;
  }

  @Override
  public boolean hasSubtitles() {
    return true;
  }

  /**
   * A track without its own video id is one of the current video's.
   */
  @Override
  public void setSubtitleTrack(SubtitleTrack track) {
    Map subtitleTrack = new HashMap();
    // Example: a track with an empty videoId while video "a" plays is sent for "a"; before any
    // video is known, the id sent is null.
    subtitleTrack.put("videoId", TextUtils.isEmpty(track.videoId) ? videoId : track.videoId);
    subtitleTrack.put("languageCode", track.languageCode);
    subtitleTrack.put("trackName", track.trackName);
    // The map is built even while not connected; send then drops it.
    send("setSubtitleTrack", "subtitleTrack", subtitleTrack);
  }

  @Override
  public boolean isSeekable() {
    return true;
  }

  @Override
  public boolean isLive() {
    return false;
  }

  /**
   * The lounge reports no ads.
   */
  @Override
  public RemoteAdvertisement getAdvertisement() {
    return null;
  }

  @Override
  public void clearAdvertisement() {
  }

  @Override
  public void reportAdClickthrough() {
    send("reportAdClickthrough", null, null);
  }

  @Override
  public int getErrorMessageId() {
    // The same string for every failure, whatever error the lounge sent.
    return R.string.athome_player_error;
  }
}
