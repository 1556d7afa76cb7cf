/*
 * Serves as both the auth callback and the request callback for one video id. Only the
 * authenticated path issues a request, through client.addToHistory with the same video id. Every
 * other outcome just writes a log line, so nothing is retried or shown to the user.
 */
package com.google.android.youtube.core.client;

import com.google.android.youtube.core.L;
import com.google.android.youtube.core.async.AuthCallback;
import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.model.UserAuth;

/**
 * Adds a video to the watch history once the user's auth is known, and logs how that went. A
 * signed-out user has no history, and a failure does not stop the playback.
 */
final class WatchHistoryCallback implements AuthCallback, Callback {

  private final PlaybackStatsClient client;
  private final String videoId;

  WatchHistoryCallback(PlaybackStatsClient client, String videoId) {
    this.client = client;
    this.videoId = videoId;
  }

  @Override
  public void onAuthenticated(UserAuth userAuth) {
    client.addToHistory(videoId, userAuth);
  }

  @Override
  public void onNotAuthenticated() {
    L.debug("signed out: no watch history for " + videoId);
  }

  @Override
  public void onAuthenticationError(String accountName, Exception exception) {
    // accountName is not logged; only the exception's text appears.
    L.warn("no auth for the watch history: " + exception);
  }

  @Override
  public void onResponse(Object request, Object response) {
    // The response itself is ignored; only the success is logged.
    L.debug("added to the watch history: " + videoId);
  }

  @Override
  public void onError(Object request, Exception exception) {
    // 400 when the video is in the history already.
    L.warn("watch history not updated: " + exception);
  }
}
