/*
 * Receives events pushed by the screen's player, after connectToScreen() starts listening, and
 * writes them into the controller's fields, notifying only on actual changes. The connect event
 * sets CONNECTED, the disconnect event sets a DISCONNECTED failure, and errors go to the shared
 * errorHandler. The state mapping matches PlayerStateListener, so a change to one should be
 * mirrored in the other.
 */
package com.google.android.youtube.app.remote;

import android.support.place.rpc.RpcContext;
import android.support.place.rpc.RpcData;
import android.support.place.rpc.RpcError;

import com.google.android.youtube.athome.app.common.AtHomeAd;
import com.google.android.youtube.athome.app.common.AtHomePlayerState;
import com.google.android.youtube.athome.app.common.PlayerEventListener;
import com.google.android.youtube.core.L;

final class PlayerEventHandler extends PlayerEventListener {
  final AtHomeRemoteController controller;

  PlayerEventHandler(AtHomeRemoteController controller) {
    super();
    this.controller = controller;
  }

  @Override
  public void onConnected(RpcData data) {
    L.debug();
    // This is where the controller finally reaches CONNECTED after connectToScreen().
    this.controller.setState(RemoteControl.State.CONNECTED);
  }

  @Override
  public void onDisconnected() {
    L.debug();
    this.controller.setFailure(FailureReason.DISCONNECTED);
  }

  @Override
  public void onError(RpcError error) {
    L.debug("RPC error while listening to the player events: " + error);
    // Errors while listening are handled the same way as failed calls: they become a DISCONNECTED
    // failure.
    this.controller.errorHandler.onError(error);
  }

  @Override
  public void onPlayerStateChanged(AtHomePlayerState playerState, RpcContext context) {
    super.onPlayerStateChanged(playerState, context);

    String videoId = playerState.videoId;
    // The check handles null on both sides. Example: current "a" and an event with null clear the
    // id and notify. If both are null, nothing happens.
    if (videoId != null && !videoId.equals(this.controller.currentVideoId) || videoId == null
        && this.controller.currentVideoId != null) {
      this.controller.currentVideoId = videoId;
      this.controller.notifyVideoChanged(this.controller.currentVideoId);
    }

    // A state code outside 0 to 6 leaves the player state UNCONFIRMED.
    RemoteControl.RemotePlayerState state = RemoteControl.RemotePlayerState.UNCONFIRMED;
    switch (playerState.state) {
    case 0:
      state = RemoteControl.RemotePlayerState.PLAYING;
      // Returning to playback ends any advertisement shown before.
      this.controller.advertisement = null;
      break;

    case 1:
      state = RemoteControl.RemotePlayerState.PAUSED;
      break;

    case 2:
      state = RemoteControl.RemotePlayerState.ERROR;
      break;

    // Codes 3 and 4 both map to ENDED.
    case 3:
      state = RemoteControl.RemotePlayerState.ENDED;
      break;

    case 4:
      state = RemoteControl.RemotePlayerState.ENDED;
      break;

    case 5:
      state = RemoteControl.RemotePlayerState.BUFFERING;
      break;

    case 6:
      state = RemoteControl.RemotePlayerState.ADVERTISEMENT;
      // An advertisement state without ad details keeps the previous advertisement.
      if (playerState.ad != null) {
        AtHomeAd ad = playerState.ad;
        this.controller.advertisement = new RemoteAdvertisement(ad.adTitle, ad.clickthroughUri,
            ad.skippable);
      }
      break;
    }
    // Listeners hear only real changes, not repeated reports of the same state.
    if (state != this.controller.playerState) {
      this.controller.playerState = state;
      this.controller.notifyPlayerState(this.controller.playerState);
    }

    if (this.controller.subtitlesEnabled != playerState.subtitlesEnabled) {
      this.controller.subtitlesEnabled = playerState.subtitlesEnabled;
      this.controller.notifySubtitlesChanged(this.controller.subtitlesEnabled);
    }
  }

  @Override
  public void onVideoProgress(int timeMillis, RpcContext context) {
    super.onVideoProgress(timeMillis, context);
    // The value from the event replaces any time set locally by seekTo().
    this.controller.currentTime = timeMillis;
  }

  @Override
  public void onVolumeChanged(int volume, RpcContext context) {
    super.onVolumeChanged(volume, context);
    // The event goes through the same VolumeListener as the initial volume query, so its change
    // check applies here too.
    this.controller.volumeListener.onVolume(volume);
  }

  @Override
  public void onScreenNameChanged(String screenName, RpcContext context) {
    super.onScreenNameChanged(screenName, context);
    // The event reuses NameChangeListener, so it is ignored while no screen is selected.
    this.controller.nameListener.onScreenName(screenName);
  }
}
