/*
 * Handles the one-time player state reply that connectToScreen() requests. It uses the same
 * mapping as PlayerEventHandler.onPlayerStateChanged(), so a change to one mapping must be
 * mirrored in the other.
 */
package com.google.android.youtube.app.remote;

import com.google.android.youtube.athome.app.common.AtHomeAd;
import com.google.android.youtube.athome.app.common.AtHomePlayerState;
import com.google.android.youtube.athome.app.common.PlayerStateCallback;

final class PlayerStateListener implements PlayerStateCallback {
  final AtHomeRemoteController controller;

  PlayerStateListener(AtHomeRemoteController controller) {
    this.controller = controller;
  }

  @Override
  public void onState(AtHomePlayerState playerState) {
    String videoId = playerState.videoId;
    // This notifies on a real id change only, including a change to or from null. Example: the
    // current id "a" and a reply with "b" set "b" and notify.
    if (videoId != null && !videoId.equals(this.controller.currentVideoId) || videoId == null && controller.currentVideoId != null) {
      this.controller.currentVideoId = videoId;
      this.controller.notifyVideoChanged(this.controller.currentVideoId);
    }

    RemoteControl.RemotePlayerState state = RemoteControl.RemotePlayerState.UNCONFIRMED;
    // A state code outside 0 to 6 leaves the player state UNCONFIRMED.
    switch (playerState.state) {
    case 0:
      state = RemoteControl.RemotePlayerState.PLAYING;
      this.controller.advertisement = null;
      break;

    case 1:
      state = RemoteControl.RemotePlayerState.PAUSED;
      break;

    case 2:
      state = RemoteControl.RemotePlayerState.ERROR;
      break;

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
      // Without ad details, the previous advertisement is kept.
      state = RemoteControl.RemotePlayerState.ADVERTISEMENT;
      if (playerState.ad != null) {
        AtHomeAd ad = playerState.ad;
        this.controller.advertisement = new RemoteAdvertisement(ad.adTitle, ad.clickthroughUri, ad.skippable);
      }
      break;
    }
    // Listeners are notified only when the mapped state differs from the stored one.
    if (state != this.controller.playerState) {
      this.controller.playerState = state;
      this.controller.notifyPlayerState(this.controller.playerState);
    }

    // The subtitle flag is likewise notified only when it changes.
    if (this.controller.subtitlesEnabled != playerState.subtitlesEnabled) {
      this.controller.subtitlesEnabled = playerState.subtitlesEnabled;
      this.controller.notifySubtitlesChanged(this.controller.subtitlesEnabled);
    }
  }
}
