/*
 * Lets a video request that failed without auth be sent again as the signed-in user. retryWithAuth
 * decides whether the failure qualifies. If it does, it asks the authorizer for the current auth
 * through a RestrictedVideoAuthCallback, which is given this helper, the video id, the request,
 * the error and the caller's callback wrapped for the activity. requestAsUser is the step that
 * sends the request with the user's auth.
 */
package com.google.android.youtube.core.player;

import android.app.Activity;
import android.content.SharedPreferences;

import com.google.android.youtube.core.async.ActivityCallback;
import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.async.GDataRequest;
import com.google.android.youtube.core.async.UserAuthorizer;
import com.google.android.youtube.core.client.YouTubeApi;
import com.google.android.youtube.core.model.UserAuth;

import org.apache.http.client.HttpResponseException;

/**
 * Gets videos that are not open to every viewer. The server refuses such a video (403) to a
 * request made without the user's auth; when someone is signed in, the video is asked for again
 * as that user, never prompting for a sign-in.
 */
public final class DefaultAdultContentHelper {

  private final Activity activity;
  private final UserAuthorizer userAuthorizer;
  private final YouTubeApi youTubeApi;

  public DefaultAdultContentHelper(Activity activity, SharedPreferences preferences,
      UserAuthorizer userAuthorizer, YouTubeApi youTubeApi) {
    this.activity = activity;
    this.userAuthorizer = userAuthorizer;
    this.youTubeApi = youTubeApi;
  }

  /**
   * @param request the failed video request
   * @param callback gets the video, or the original error when the user may not see it either
   * @return whether the video is asked for again; if not, the error stands
   */
  boolean retryWithAuth(Object request, Exception exception, Callback callback) {
    // Each test rules out a case a retry cannot change: a request that is not a GData request, one
    // that already carried auth, a failure other than an HTTP 403, or no one signed in. Any one of
    // these returns false, and the caller then reports the error.
    if (!(request instanceof GDataRequest) || ((GDataRequest) request).userAuth != null
        || !(exception instanceof HttpResponseException)
        || ((HttpResponseException) exception).getStatusCode() != 403
        || !userAuthorizer.isSignedIn()) {
      return false;
    }
    // The id is the URI's last path segment; for example, a URI ending in /videos/abc123 gives
    // abc123.
    String videoId = ((GDataRequest) request).uri.getLastPathSegment();
    // The error travels along with the request so that it can be handed back if the user may not
    // see the video either.
    userAuthorizer.peekAuth(new RestrictedVideoAuthCallback(this, videoId, request, exception,
        ActivityCallback.create(activity, callback)));
    return true;
  }

  void requestAsUser(String videoId, UserAuth userAuth, Callback callback) {
    // The answer goes straight to the callback it is given, which retryWithAuth already wrapped
    // for the activity.
    youTubeApi.requestStringAuth(videoId, userAuth, callback);
  }
}
