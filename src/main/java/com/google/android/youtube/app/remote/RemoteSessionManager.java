/*
 * Coordinates what the phone shows while a remote screen plays video. The MediaRouteManager hands
 * it the current RemoteControl. The manager attaches its listener to that control and keeps the
 * ongoing notification in step with it. A video-info and thumbnail fetch runs as a chain of
 * callbacks that share this object's package fields. AuthCallback, VideoInfoCallback and
 * ThumbnailCallback each store their next request in pendingCallback. As a result,
 * disconnectPending can always cancel whichever step is in flight.
 */
package com.google.android.youtube.app.remote;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.async.CancelableAuthCallback;
import com.google.android.youtube.core.async.CancelableRequest;
import com.google.android.youtube.core.async.UserAuthorizer;
import com.google.android.youtube.core.client.UriRequester;
import com.google.android.youtube.core.client.YouTubeApi;
import com.google.android.youtube.core.utils.Preconditions;

public final class RemoteSessionManager implements RemoteControlChangeListener {

  private final RemoteSessionListener remoteListener;

  final Context context;
  final ConnectionNotifier connectionNotifier;
  final RemoteControlClientHelper remoteControlClientHelper;
  final UserAuthorizer userAuthorizer;
  final Callback videoInfoCallback;
  final YouTubeApi gDataClient;
  final Resources resources;
  final MediaRouteManager mediaRouteManager;

  /**
   * Current remote control, or null when none is attached; read by the notifier and
   * ThumbnailCallback.
   */
  RemoteControl remoteControl;
  /**
   * Outstanding sign-in lookup; AuthCallback sets it back to null when it completes.
   */
  CancelableAuthCallback authRequest;
  /**
   * The single in-flight fetch step; each callback in the chain overwrites it with the next
   * request.
   */
  CancelableRequest pendingCallback;

  public RemoteSessionManager(Context context, MediaRouteManager mediaRouteManager,
      YouTubeApi gDataClient, UriRequester thumbnailUriLoader,
      UserAuthorizer userAuthorizer,
      RemoteControlClientHelper remoteControlClientHelper) {
    // Four of the five collaborators are checked for null; thumbnailUriLoader is passed to
    // VideoInfoCallback unchecked.
    this.context = Preconditions.checkNotNull(context, "context can not be null");
    this.mediaRouteManager = Preconditions.checkNotNull(mediaRouteManager,
        "mediaRouteManager can not be null");
    this.gDataClient = Preconditions
        .checkNotNull(gDataClient, "gDataClient can not be null");
    this.userAuthorizer = Preconditions.checkNotNull(userAuthorizer,
        "userAuthorizer can not be null");
    this.remoteControlClientHelper = Preconditions.checkNotNull(
            remoteControlClientHelper, "remoteControlClientHelper cannot be null");

    this.resources = context.getResources();
    this.videoInfoCallback = new VideoInfoCallback(this, thumbnailUriLoader);
    this.remoteListener = new RemoteSessionListener(this);
    this.connectionNotifier = new ConnectionNotifier(this);
    // Cancels any notification left from an earlier session, since the notifier starts with no
    // remembered video.
    connectionNotifier.cancel();

    // Registration comes last, so the manager is fully built before the route manager can call
    // setRemoteControl.
    mediaRouteManager.register(this);
  }

  @Override
  public void setRemoteControl(RemoteControl remoteControl) {
    // Before switching, the old control is detached, and any fetch for its video and its
    // notification are dropped. This keeps late responses for the old session from posting a
    // notification.
    if (this.remoteControl != null) {
      this.remoteControl.removeListener(remoteListener);
      disconnectPending();
      clearNotification();
    }

    this.remoteControl = remoteControl;
    if (this.remoteControl != null) {
      this.remoteControl.addListener(remoteListener);
      // Pushes the new control's current player state at once, so the listener is in step without
      // waiting for a change event.
      remoteListener.onPlayerStateChanged(this.remoteControl.getPlayerState());
    }
  }

  final void clearNotification() {
    connectionNotifier.cancel();
  }

  /**
   * Cancels the sign-in first, then the fetch, and nulls both. Calling it again, or with nothing
   * pending, does nothing.
   */
  final void disconnectPending() {
    if (authRequest != null) {
      authRequest.cancel();
      authRequest = null;
    }
    if (pendingCallback != null) {
      pendingCallback.cancel();
      pendingCallback = null;
    }
  }

}
