/*
 * Turns remote-control events into work on the RemoteSessionManager's notification. A new video
 * id, or a player that starts playing, buffering or showing an ad, starts an authenticated lookup
 * through the manager's userAuthorizer. Going offline, erroring, sleeping, ending or losing the
 * video removes the notification, and all but the last also cancel the pending lookup. The
 * listener reads and writes the manager's authRequest and remoteControl fields directly, and
 * always calls disconnectPending before it stores a new authRequest.
 */
package com.google.android.youtube.app.remote;

import android.text.TextUtils;

import com.google.android.youtube.core.async.CancelableAuthCallback;

import java.util.List;

final class RemoteSessionListener implements RemoteControlEventListener {

  /**
   * The manager whose notification, pending lookup and remote control this listener drives.
   */
  final RemoteSessionManager controller;

  RemoteSessionListener(RemoteSessionManager controller) {
    this.controller = controller;
  }

  @Override
  public void onAvailabilityChanged(boolean isAvailable) {
    // Do nothing, we don't care.
  }

  @Override
  public void onConnectionStateChanged(final RemoteControl.State toState) {
    // Deliberate fall-through: these three states clear the notification and cancel lookups; all
    // other states are ignored.
    switch (toState) {
    case OFFLINE:
    case ERROR:
    case SLEEP:
      controller.clearNotification();
      controller.disconnectPending();
    default:
    }
  }

  @Override
  public final void onVideoChanged(String videoId) {
    // A null or empty id means nothing is playing, so only the notification is removed.
    if (TextUtils.isEmpty(videoId)) {
      controller.clearNotification();
    } else {
      // Cancel the earlier lookup first so a slower, stale result can't post over the newer video.
      controller.disconnectPending();
      // The AuthCallback for this video id is wrapped in a CancelableAuthCallback and stored on
      // the manager, so the manager holds the one request in flight.
      controller.authRequest = new CancelableAuthCallback(
          new AuthCallback(controller, videoId));
      controller.userAuthorizer.authenticate(controller.authRequest);
    }
  }

  @Override
  public void onQueueChanged(List queue) {
    TextUtils.isEmpty(controller.remoteControl.getVideoId());
    controller.remoteControl.hasNext();
    controller.remoteControl.hasPrevious();
  }

  @Override
  public void onCleared() {
  }

  @Override
  public void onSubtitlesChanged(boolean enabled) {
    // The notification shows neither subtitles nor volume.
  }

  @Override
  public void onVolumeChanged(int volume) {
  }

  @Override
  public final void onPlayerStateChanged(RemoteControl.RemotePlayerState toState) {
    // PLAYING, BUFFERING and ADVERTISEMENT restart the lookup for the current video; the notifier
    // drops repeats for the same id.
    if (toState == RemoteControl.RemotePlayerState.ENDED) {
      // ENDED takes the same two steps as a disconnect: the notification goes and the lookup is
      // cancelled.
      controller.clearNotification();
      controller.disconnectPending();
    } else if (toState == RemoteControl.RemotePlayerState.PLAYING
        || toState == RemoteControl.RemotePlayerState.BUFFERING
        || toState == RemoteControl.RemotePlayerState.ADVERTISEMENT) {
      // Goes through onVideoChanged, so an empty current id only clears the notification. For
      // example, PLAYING with id "abc" cancels the old lookup and starts one for "abc".
      onVideoChanged(controller.remoteControl.getVideoId());
    }
  }
}
