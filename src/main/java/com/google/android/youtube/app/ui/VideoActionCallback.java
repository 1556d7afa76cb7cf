/*
 * Carries one action's inputs through sign-in and the request, and routes each outcome back to
 * PlayerDelegate with itself as the handle. Granted sign-in goes to the delegate's onAuthenticated
 * with the auth, and success goes to onActionDone with the response. Being signed out, a sign-in
 * error and a request error all go to onActionFailed.
 */
package com.google.android.youtube.app.ui;

import com.google.android.youtube.core.async.AuthCallback;
import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.model.UserAuth;
import com.google.android.youtube.core.model.Video;

/**
 * One action of PlayerDelegate on a video: first the sign-in, then the request's outcome.
 */
final class VideoActionCallback implements AuthCallback, Callback {

  /**
   * Package-visible, so the delegate can read action, video and arg from the object it is handed
   * back.
   */
  final PlayerDelegate delegate;
  /** One of the PlayerDelegate action constants. */
  final int action;
  final Video video;
  /** What the action needs beside the video: a playlist, a comment, an entry Uri, or null. */
  final Object arg;

  VideoActionCallback(PlayerDelegate delegate, int action, Video video, Object arg) {
    this.delegate = delegate;
    this.action = action;
    this.video = video;
    this.arg = arg;
  }

  @Override
  public void onAuthenticated(UserAuth userAuth) {
    delegate.onAuthenticated(this, userAuth);
  }

  @Override
  public void onNotAuthenticated() {
    // Passes null as the exception, which sets being signed out apart from the two error cases.
    delegate.onActionFailed(this, null);
  }

  @Override
  public void onAuthenticationError(String accountName, Exception exception) {
    delegate.onActionFailed(this, exception);
  }

  @Override
  public void onResponse(Object request, Object response) {
    delegate.onActionDone(this, response);
  }

  @Override
  public void onError(Object request, Exception exception) {
    delegate.onActionFailed(this, exception);
  }
}
