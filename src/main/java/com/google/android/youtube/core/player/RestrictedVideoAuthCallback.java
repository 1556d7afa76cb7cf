/*
 * Keeps everything needed to either retry a refused video request or fail it with the first error.
 * When auth succeeds, the video is asked for again as that user through the helper, and the same
 * callback gets the result. When there is no auth or auth fails, the caller receives the original
 * request and refusal rather than the auth problem.
 */
package com.google.android.youtube.core.player;

import com.google.android.youtube.core.async.AuthCallback;
import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.model.UserAuth;

/**
 * Asks for a refused video again once the signed-in user's auth is known; without it, passes the
 * refusal on.
 */
final class RestrictedVideoAuthCallback implements AuthCallback {

  private final DefaultAdultContentHelper helper;
  private final String videoId;
  private final Object request;
  private final Exception refusal;
  private final Callback callback;

  RestrictedVideoAuthCallback(DefaultAdultContentHelper helper, String videoId, Object request,
      Exception refusal, Callback callback) {
    this.helper = helper;
    this.videoId = videoId;
    this.request = request;
    this.refusal = refusal;
    this.callback = callback;
  }

  @Override
  public void onAuthenticated(UserAuth userAuth) {
    helper.requestAsUser(videoId, userAuth, callback);
  }

  @Override
  public void onNotAuthenticated() {
    callback.onError(request, refusal);
  }

  @Override
  public void onAuthenticationError(String accountName, Exception exception) {
    // The auth exception and the account name are dropped; only the first refusal is reported.
    callback.onError(request, refusal);
  }
}
