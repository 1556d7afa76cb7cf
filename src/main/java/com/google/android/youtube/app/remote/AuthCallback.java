/*
 * Resolves the outcome of a sign-in attempt into a video-info request for one video. Each of the
 * three outcomes clears the manager's authRequest, then wraps the manager's videoInfoCallback in a
 * CancelableRequest. That request is stored as pendingCallback so that disconnectPending can still
 * cancel it. Only a successful sign-in sends an authenticated request; no account or an error
 * falls back to the plain request.
 */
package com.google.android.youtube.app.remote;

import com.google.android.youtube.core.L;
import com.google.android.youtube.core.async.CancelableRequest;
import com.google.android.youtube.core.model.UserAuth;

final class AuthCallback implements com.google.android.youtube.core.async.AuthCallback {
  final RemoteSessionManager controller;
  private final String videoId;

  AuthCallback(RemoteSessionManager controller, String videoId) {
    this.controller = controller;
    this.videoId = videoId;
  }

  @Override
  public final void onNotAuthenticated() {
    controller.authRequest = null;
    // Storing the wrapper before sending means a disconnect during the fetch cancels this request
    // rather than a stale one.
    controller.pendingCallback = CancelableRequest.create(controller.videoInfoCallback);
    controller.gDataClient.requestString(videoId, controller.pendingCallback);
  }

  @Override
  public final void onAuthenticationError(String account, Exception e) {
    L.error("Error while authenticating", e);
    controller.authRequest = null;
    controller.pendingCallback = CancelableRequest.create(controller.videoInfoCallback);
    controller.gDataClient.requestString(videoId, controller.pendingCallback);
  }

  @Override
  public final void onAuthenticated(UserAuth userAuth) {
    controller.authRequest = null;
    controller.pendingCallback = CancelableRequest.create(controller.videoInfoCallback);
    controller.gDataClient.requestStringAuth(videoId, userAuth,
        controller.pendingCallback);
  }
}
