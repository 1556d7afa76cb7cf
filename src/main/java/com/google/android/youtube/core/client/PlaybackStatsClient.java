/*
 * Logs each playback start to analytics and hands the user's auth lookup to a
 * WatchHistoryCallback; addToHistory posts the video to the watch history. Because peekAuth never
 * prompts, a user who is not signed in triggers no sign-in. The ad-stats factory methods return
 * new AdStatsClient objects, and only the first logs an ad impression.
 */
package com.google.android.youtube.core.client;

import android.net.Uri;

import com.google.android.youtube.core.Analytics;
import com.google.android.youtube.core.async.GDataRequestFactory;
import com.google.android.youtube.core.async.UserAuthorizer;
import com.google.android.youtube.core.model.UserAuth;
import com.google.android.youtube.core.model.VastAd;
import com.google.android.youtube.core.model.Video;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.Executor;

/**
 * Reports playbacks: each started video is logged with the feature it was started from and, for a
 * signed-in user, added to the top of the watch history on the data server
 * ({@code POST feeds/api/users/default/watch_history}). Also makes the ad-stats stand-ins.
 */
public final class PlaybackStatsClient extends BaseClient
    implements VideoStats2Client, AdStatsClientFactory {

  private final GDataRequestFactory requestFactory;
  private final UserAuthorizer userAuthorizer;
  private final Analytics analytics;

  public PlaybackStatsClient(Executor executor, HttpClient httpClient,
      GDataRequestFactory requestFactory, UserAuthorizer userAuthorizer, Analytics analytics) {
    super(executor, httpClient, null, null);
    this.requestFactory = requestFactory;
    this.userAuthorizer = userAuthorizer;
    this.analytics = analytics;
  }

  public void onPlaybackStarted(Video video, Feature feature) {
    // A null feature is logged as NO_FEATURE, so the event always has a label.
    analytics.trackEvent("Playback", feature == null ? Feature.NO_FEATURE.name() : feature.name());
    // The analytics event is sent first. With no signed-in account the callback gets
    // onNotAuthenticated at once; otherwise it is answered after a token request.
    userAuthorizer.peekAuth(new WatchHistoryCallback(this, video.id));
  }

  void addToHistory(String videoId, UserAuth userAuth) {
    Uri uri = requestFactory.path("feeds/api/users/default/watch_history");
    String body;
    try {
      body = new JSONObject().put("videoId", videoId).toString();
    } catch (JSONException e) {
      throw new IllegalArgumentException(e);
    }
    // No converter is given, so success answers null; a new WatchHistoryCallback for the same
    // video receives the outcome.
    post(uri, uri, body, userAuth, null, new WatchHistoryCallback(this, videoId));
  }

  @Override
  public AdStatsClient createAdStatsClient(VastAd vastAd) {
    analytics.trackEvent("AdImpression", vastAd.adVideoId);
    return new AdStatsClient();
  }

  @Override
  public AdStatsClient createAdStatsClientWithState(VastAd vastAd,
      AdStatsClient.AdStatsClientState adStatsClientState) {
    // Returns a new AdStatsClient without logging an impression.
    return new AdStatsClient();
  }
}
