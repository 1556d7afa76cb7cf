/*
 * Drives a video player on a remote screen over RPC. connect() selects a screen, and
 * connectToScreen() checks the screen's version info and builds a PlayerRemote; play, pause, seek
 * and similar calls then go out through that player with the shared errorHandler. AtHomeConnection
 * reports broker state changes to onConnectionStateChanged(), which retries connectToScreen() once
 * the broker is reachable again. A 10-second PLAYER_STALE message on timeoutHandler becomes a
 * TIMEOUT failure unless it is removed first. The listener objects write the screen's replies and
 * events back into the package-visible fields, and a video requested before a player exists is
 * kept and played once connecting succeeds.
 */
package com.google.android.youtube.app.remote;

import android.content.Context;
import android.os.Handler;
import android.support.place.connector.ConnectorInfo;
import android.support.place.rpc.RpcErrorHandler;
import android.text.TextUtils;

import com.google.android.youtube.athome.app.common.AtHomeSubtitleTrack;
import com.google.android.youtube.athome.app.common.PlayRequest;
import com.google.android.youtube.athome.app.common.PlayerRemote;
import com.google.android.youtube.athome.app.common.PlayerStateCallback;
import com.google.android.youtube.athome.app.common.ScreenNameCallback;
import com.google.android.youtube.athome.app.common.SubtitleTrackBuilder;
import com.google.android.youtube.athome.app.common.VolumeCallback;
import com.google.android.youtube.athome.common.RpcDataReader;
import com.google.android.youtube.athome.common.VersionInfo;
import com.google.android.youtube.core.L;
import com.google.android.youtube.core.model.SubtitleTrack;
import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.core.utils.Preconditions;
import com.google.androud.youtube.R;

import java.util.Collections;
import java.util.List;

public final class AtHomeRemoteController extends AbstractRemoteController
  implements ConnectionStateListener
{
  /**
   * The Handler message code for the connection timeout; TimeoutHandler switches on the same
   * constant.
   */
  static final int PLAYER_STALE = 0;
  private final AtHomeConnection connection;
  /**
   * Records whether this controller is registered with the connection, so repeated onStart() calls
   * don't add it twice.
   */
  private boolean listening;
  private final PlayerStateCallback playerStateListener;
  final VolumeCallback volumeListener;
  final ScreenNameCallback nameListener;
  private final Handler timeoutHandler;
  /**
   * A single handler shared by every RPC call; any failure marks the controller DISCONNECTED.
   */
  final RpcErrorHandler errorHandler = new RpcErrorListener(this);
  /**
   * This field and the ones below are written by PlayerStateListener, PlayerEventHandler and
   * VolumeListener as the screen reports state.
   */
  RemoteControl.RemotePlayerState playerState = RemoteControl.RemotePlayerState.UNCONFIRMED;
  String currentVideoId;
  RemoteAdvertisement advertisement;
  boolean subtitlesEnabled;
  int volume;
  int currentTime;
  ConnectedScreen screen;
  private PlayerRemote remotePlayer;
  /**
   * Set when connect() could not build a player yet, so connectToScreen() plays currentVideoId
   * after it succeeds.
   */
  private boolean hasPendingVideo;
  /**
   * Comes from connect(). playVideo() uses it for the first video whose id differs from the
   * current one and then resets it to 0.
   */
  private int startPosition;
  /**
   * Both flags are derived from the screen's maxApiVersion in connectToScreen().
   */
  private boolean supportsPlayRequest;
  private boolean supportsSubtitles;

  public AtHomeRemoteController(Context context, AtHomeConnection connection)
  {
    super(context);
    this.connection = Preconditions.checkNotNull(connection, "connection cannot be null");
    this.playerStateListener = new PlayerStateListener(this);
    this.volumeListener = new VolumeListener(this);
    this.nameListener = new NameChangeListener(this);
    this.timeoutHandler = new TimeoutHandler(this);
  }

  @Override
  protected final void onStart()
  {
    // Reconnecting happens only from SLEEP or CONNECTING. The current connection state is
    // replayed, so a broker that is already reachable triggers connectToScreen() at once instead
    // of waiting for an event.
    if ((getState() == RemoteControl.State.SLEEP) || (getState() == RemoteControl.State.CONNECTING)) {
      L.debug();
      setState(RemoteControl.State.CONNECTING);
      // 10000 ms. If no screen is selected, onConnectionStateChanged() never removes this message,
      // and it becomes a TIMEOUT failure.
      this.timeoutHandler.sendEmptyMessageDelayed(PLAYER_STALE, 10000L);
      onConnectionStateChanged(this.connection.getConnectionState());
    }
    if (!this.listening) {
      this.connection.addListener(this);
      this.listening = true;
    }
  }

  @Override
  protected final void onStop() {
    L.debug();
    this.connection.removeListener(this);
    this.listening = false;

    // An OFFLINE controller stays OFFLINE. Any other state drops to SLEEP, which lets the next
    // onStart() reconnect.
    if (getState() != RemoteControl.State.OFFLINE) {
      setState(RemoteControl.State.SLEEP);
      if (this.remotePlayer != null) {
        this.remotePlayer.stopListening();
        this.remotePlayer = null;
      }
    }
    // Cancels a pending timeout so that it cannot fire while the controller is stopped.
    this.timeoutHandler.removeMessages(PLAYER_STALE);
  }

  private void connectToScreen(ConnectedScreen newScreen) {
    setState(RemoteControl.State.CONNECTING);
    this.screen = newScreen;
    // A player is built only when the broker is reachable. Otherwise the timeout is armed and
    // onConnectionStateChanged() calls this method again later.
    if ((this.connection.getConnectionState() != AtHomeConnection.ConnectionState.DISCONNECTED) && (this.connection.getConnectionState() != AtHomeConnection.ConnectionState.CONNECTING_TO_BROKER)) {
      ConnectorInfo info = newScreen.getConnectorInfo();
      VersionInfo versionInfo = 
        (VersionInfo)new RpcDataReader(
        info.getExtras()).getFlattenableOrNull(
        "versionInfo", VersionInfo.CREATOR);
      // A connector with no version info is treated the same as a screen that is too old.
      if (versionInfo == null) {
        L.debug("Cannot retrieve version info from the connector");

        showError(AtHomeErrorReasons.screenVersionOutdated);
      } else {
        String versionMessage = "Version information: " + versionInfo;
        L.debug();
        // Example: with maxApiVersion 3 and minApiVersion 2 both checks pass. supportsSubtitles
        // becomes true (3 >= 2) and supportsPlayRequest becomes false (3 < 4). A minApiVersion of
        // 5 reports the phone as outdated instead.
        if (versionInfo.maxApiVersion <= 0) {
          showError(AtHomeErrorReasons.screenVersionOutdated);
        } else if (versionInfo.minApiVersion > 4) {
          showError(AtHomeErrorReasons.phoneVersionOutdated);
        } else {
          this.supportsSubtitles = (versionInfo.maxApiVersion >= 2);
          this.supportsPlayRequest = (versionInfo.maxApiVersion >= 4);

          // The state only becomes CONNECTED when PlayerEventHandler.onConnected() arrives after
          // startListening().
          this.remotePlayer = newScreen.createRemotePlayer(this.connection.getBroker());
          this.remotePlayer.startListening(new PlayerEventHandler(
            this));
          // These three calls fetch an initial snapshot of volume, player state and name. Later
          // changes arrive through PlayerEventHandler.
          this.remotePlayer.getVolume(this.volumeListener, this.errorHandler);
          this.remotePlayer.getPlayerState(this.playerStateListener, this.errorHandler);
          this.remotePlayer.getScreenName(this.nameListener, this.errorHandler);

          // The flag is cleared before playVideo() is called. Now that remotePlayer is set,
          // playVideo() sends the request instead of only recording the id.
          if (this.hasPendingVideo) {
            this.hasPendingVideo = false;
            playVideo(this.currentVideoId);
          }
        }
      }
    } else
      this.timeoutHandler.sendEmptyMessageDelayed(PLAYER_STALE, 10000L);
  }

  @Override
  public NamedScreen getRemoteDevice()
  {
    return this.screen;
  }

  @Override
  public void connect(NamedScreen namedScreen, String videoId, long seekTo)
  {
    // The cast runs before the null check, so a NamedScreen of another type throws
    // ClassCastException.
    ConnectedScreen connectedScreen = (ConnectedScreen)namedScreen;
    Preconditions.checkNotNull(connectedScreen, "screen cannot be null");

    // The long value is narrowed to int.
    this.startPosition = ((int)seekTo);
    // Clearing the flag keeps connectToScreen() from replaying the previous video before the new
    // one is recorded.
    this.hasPendingVideo = false;
    connectToScreen(connectedScreen);
    // If no player could be built yet, playVideo below only records videoId, and this flag plays
    // it once connectToScreen succeeds.
    this.hasPendingVideo = (this.remotePlayer == null);
    playVideo(videoId);
  }

  @Override
  public void disconnect()
  {
    // A null id sends no RPC; it only clears currentVideoId.
    playVideo(null);
    setState(RemoteControl.State.OFFLINE);
    this.screen = null;
    if (this.remotePlayer != null) {
      this.remotePlayer.stopListening();
      this.remotePlayer = null;
    }
    this.supportsSubtitles = false;
  }

  @Override
  public void setVideoId(String videoId)
  {
    playVideo(videoId);
  }

  @Override
  public void play()
  {
    // Play, pause and stop are silently ignored while no player exists.
    if (this.remotePlayer != null)
      this.remotePlayer.play(this.errorHandler);
  }

  @Override
  public void pause()
  {
    if (this.remotePlayer != null)
      this.remotePlayer.pause(this.errorHandler);
  }

  @Override
  public void stop()
  {
    if (this.remotePlayer != null)
      this.remotePlayer.stop(this.errorHandler);
  }

  @Override
  public void queueVideo(String idToQueue)
  {
    // This controller keeps no queue, and hasQueue() returns false.
    throw new UnsupportedOperationException();
  }

  @Override
  public void unqueueVideo(String idToUnqueue) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void setQueue(List videoIds)
  {
  }

  @Override
  public void clearQueue()
  {
  }

  @Override
  public void setVolume(int percent)
  {
    // The local volume changes only when a player exists. VolumeListener later replaces it with
    // the value the screen reports.
    if (this.remotePlayer != null) {
      this.volume = percent;
      percent = percent * 100 / 100;
      this.remotePlayer.setVolume(percent, this.errorHandler);
    }
  }

  @Override
  public void seekTo(int seconds)
  {
    if (this.remotePlayer != null) {
      // currentTime is set right away, before any confirmation from the screen. The next
      // onVideoProgress() event overwrites it.
      this.remotePlayer.seekTo(seconds, this.errorHandler);
      this.currentTime = seconds;
    }
  }

  @Override
  public RemoteControl.RemotePlayerState getPlayerState()
  {
    return this.playerState;
  }

  @Override
  public String getVideoId()
  {
    return this.currentVideoId;
  }

  @Override
  public List getVideoIds()
  {
    // The list holds null when no video is set.
    return Collections.singletonList(this.currentVideoId);
  }

  @Override
  public int getVolume()
  {
    return this.volume;
  }

  @Override
  public double getCurrentTime()
  {
    return this.currentTime;
  }

  @Override
  public boolean isVideoPlayable(Video video)
  {
    // Only private videos are rejected; every other privacy value counts as playable.
    return video.privacy != Video.Privacy.PRIVATE;
  }

  @Override
  public RemoteControl.UnavailableReason getUnavailableReason(Video video)
  {
    return video.privacy == Video.Privacy.PRIVATE ? RemoteControl.UnavailableReason.PRIVATE : 
      RemoteControl.UnavailableReason.UNSPECIFIED;
  }

  @Override
  public boolean hasSubtitles()
  {
    return this.supportsSubtitles;
  }

  @Override
  public void setSubtitleTrack(SubtitleTrack track)
  {
    if (this.remotePlayer != null) {
      // A track without its own video id is applied to the current video.
      String videoId = !TextUtils.isEmpty(track.videoId) ? track.videoId : this.currentVideoId;
      AtHomeSubtitleTrack subtitleTrack = new SubtitleTrackBuilder().setVideoId(videoId).setLanguageCode(track.languageCode).setTrackName(track.trackName).build();

      this.remotePlayer.setSubtitleTrack(subtitleTrack, this.errorHandler);
    }
  }

  @Override
  public boolean isSeekable()
  {
    return false;
  }

  @Override
  public boolean isLive()
  {
    return false;
  }

  @Override
  public RemoteAdvertisement getAdvertisement()
  {
    return this.advertisement;
  }

  @Override
  public void clearAdvertisement()
  {
  }

  @Override
  public void reportAdClickthrough()
  {
    if (this.remotePlayer != null)
      this.remotePlayer.reportAdClickthrough(this.errorHandler);
  }

  @Override
  public boolean hasQueue()
  {
    return false;
  }

  @Override
  protected void playVideo(String videoId)
  {
    // With an empty id or no player yet, only currentVideoId is recorded below; connect() relies
    // on this together with hasPendingVideo.
    if ((!TextUtils.isEmpty(videoId)) && (this.remotePlayer != null)) {
      // The state stays UNCONFIRMED until the screen reports back through PlayerStateListener or
      // PlayerEventHandler.
      this.playerState = RemoteControl.RemotePlayerState.UNCONFIRMED;
      notifyPlayerState(this.playerState);

      // Screens with API version 4 or higher receive the start position inside a PlayRequest;
      // older screens get only the id.
      if (this.supportsPlayRequest) {
        PlayRequest request = new PlayRequest(videoId, this.startPosition);
        this.remotePlayer.requestPlay(request, this.errorHandler);
      } else {
        this.remotePlayer.playVideo(videoId, this.errorHandler);
      }
      notifyVideoChanged(videoId);
      // Example: connect(screen, "b", 30) while the current id is "a" sets currentTime to 30 and
      // startPosition to 0, so later videos start from the beginning. Replaying the same id keeps
      // startPosition unchanged.
      if (!videoId.equals(this.currentVideoId)) {
        this.currentTime = this.startPosition;
        this.startPosition = 0;
      }
    }
    // The id is recorded even when nothing was sent, so getVideoId() reflects the latest request.
    this.currentVideoId = videoId;
  }

  @Override
  public void onConnectionStateChanged(AtHomeConnection.ConnectionState state)
  {
    switch (state) {
    // Losing the broker while a screen is selected puts the controller back into CONNECTING and
    // arms the timeout.
    case DISCONNECTED:
    case CONNECTING_TO_BROKER:
      if (this.screen != null) {
        L.debug();
        setState(RemoteControl.State.CONNECTING);
        this.timeoutHandler.sendEmptyMessageDelayed(PLAYER_STALE, 10000L);
      }
      break;
    case LOOKING_FOR_PLACES:
    case PLACES_AVAILABLE:
      // A reconnect is attempted while still connecting, or after an earlier timeout. The armed
      // timeout is removed first so it cannot fire during the new attempt.
      if (((getState() == RemoteControl.State.CONNECTING) || ((getState() == RemoteControl.State.ERROR) && (getFailure() == FailureReason.TIMEOUT))) && (this.screen != null)) {
        L.debug();
        this.timeoutHandler.removeMessages(PLAYER_STALE);
        connectToScreen(this.screen);
      }
      break;
    default:
      break;
    }
  }

  @Override
  public int getErrorMessageId()
  {
    return R.string.athome_player_error;
  }
}
