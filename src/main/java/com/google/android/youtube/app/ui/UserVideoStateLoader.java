/*
 * Acts in two steps as one object. As the AuthCallback it receives the user's auth and requests
 * the user's rating of the video. As the Callback it gets the answer and passes a like or dislike
 * to the WatchInfoListener. Errors from authentication and from the request are both shown to the
 * user through ErrorHelper.
 */
package com.google.android.youtube.app.ui;

import android.os.Handler;
import android.os.Looper;

import com.google.android.youtube.core.ErrorHelper;
import com.google.android.youtube.core.async.AuthCallback;
import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.async.HandlerCallback;
import com.google.android.youtube.core.async.Optional;
import com.google.android.youtube.core.client.YouTubeApi;
import com.google.android.youtube.core.model.UserAuth;
import com.google.android.youtube.core.model.Video;

/**
 * Given the signed-in user's auth, loads the user's rating of the video and tells the watch page
 * whether the user likes it. Nothing is told while the user is signed out or has not rated it.
 */
public final class UserVideoStateLoader implements AuthCallback, Callback {

  private final Video video;
  private final WatchInfoListener listener;
  private final YouTubeApi gdataClient;
  private final ErrorHelper errorHelper;

  public UserVideoStateLoader(Video video, WatchInfoListener listener, YouTubeApi gdataClient,
      ErrorHelper errorHelper) {
    this.video = video;
    this.listener = listener;
    this.gdataClient = gdataClient;
    this.errorHelper = errorHelper;
  }

  @Override
  public void onAuthenticated(UserAuth userAuth) {
    // The rating arrives on the main thread, where the listener updates the views.
    gdataClient.rateStringAuth(video.id, userAuth,
        HandlerCallback.wrap(new Handler(Looper.getMainLooper()), this));
  }

  @Override
  public void onNotAuthenticated() {
  }

  @Override
  public void onAuthenticationError(String accountName, Exception exception) {
    // The sign-in failure is shown to the user, and no rating is requested.
    errorHelper.showError(exception);
  }

  /**
   * The response holds TRUE for a like, FALSE for a dislike, or nothing.
   */
  @Override
  public void onResponse(Object request, Object response) {
    // The Optional holds null when the user has not rated; the listener is then not called and
    // keeps what it shows.
    Boolean liked = (Boolean) ((Optional) response).get();
    if (liked != null) {
      // Unboxed here; a present value is always TRUE or FALSE, so like or dislike.
      listener.setLiked(liked.booleanValue());
    }
  }

  @Override
  public void onError(Object request, Exception exception) {
    errorHelper.showError(exception);
  }
}
