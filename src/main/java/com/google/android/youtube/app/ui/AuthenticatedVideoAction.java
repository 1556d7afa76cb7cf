/*
 * A two-stage callback. As an AuthCallback it takes the signed-in user's credentials and sends the
 * video id to the watch-later feed. As a Callback it takes that send's outcome, showing a toast on
 * success. Sign-in errors and request errors both go to the same ErrorHelper.
 */
package com.google.android.youtube.app.ui;

import android.app.Activity;
import android.net.Uri;
import android.widget.Toast;

import com.google.android.youtube.core.ErrorHelper;
import com.google.android.youtube.core.async.ActivityCallback;
import com.google.android.youtube.core.async.AuthCallback;
import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.client.YouTubeApi;
import com.google.android.youtube.core.model.UserAuth;
import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.core.utils.Preconditions;
import com.google.android.youtube.core.utils.Util;
import com.google.androud.youtube.R;

/**
 * Once the user is signed in, adds the video to the user's watch later list and tells the user
 * how it went.
 */
public final class AuthenticatedVideoAction implements AuthCallback, Callback {

  private final Video video;
  private final Activity activity;
  private final YouTubeApi apiClient;
  private final ErrorHelper errorHelper;

  public AuthenticatedVideoAction(Video video, Activity activity, YouTubeApi apiClient,
      ErrorHelper errorHelper) {
    this.video = Preconditions.checkNotNull(video, "video can't be null");
    this.activity = Preconditions.checkNotNull(activity, "activity can't be null");
    this.apiClient = Preconditions.checkNotNull(apiClient, "apiClient can't be null");
    this.errorHelper = Preconditions.checkNotNull(errorHelper, "errorHelper can't be null");
  }

  @Override
  public void onAuthenticated(UserAuth userAuth) {
    // The path is resolved by the API's request factory. "default" in the path stands for the
    // signed-in user, not for a named account.
    Uri watchLater = apiClient.getRequestFactory().path("feeds/api/users/default/watch_later");
    // Passes itself, wrapped by ActivityCallback.create with the activity, as the callback for the
    // send, so onResponse and onError below receive the outcome.
    apiClient.sendStringUriAuth(video.id, watchLater, userAuth,
        ActivityCallback.create(activity, this));
  }

  /**
   * The user did not sign in, so there is nothing to add the video to.
   */
  @Override
  public void onNotAuthenticated() {
  }

  @Override
  public void onAuthenticationError(String accountName, Exception exception) {
    // The account name is not shown; only the exception's message reaches the user.
    errorHelper.showError(exception);
  }

  @Override
  public void onResponse(Object request, Object response) {
    // The content of the response is ignored. Any response counts as the video having been added.
    Util.showToast(activity, R.string.results_watch_later_added, Toast.LENGTH_SHORT);
  }

  @Override
  public void onError(Object request, Exception exception) {
    errorHelper.showError(exception);
  }
}
