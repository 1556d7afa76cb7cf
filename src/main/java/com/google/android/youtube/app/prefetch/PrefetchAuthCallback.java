/*
 * Serves two steps of one service start: as the AuthCallback it hears whether a user is signed in,
 * and as the Callback it receives the pages of the lists it then requested. Each page's entries go
 * to PrefetchService.prefetch, while no user, a sign-in error or a failed list request stops the
 * service for this start's id.
 */
package com.google.android.youtube.app.prefetch;

import android.os.Handler;
import android.os.Looper;

import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.core.L;
import com.google.android.youtube.core.async.AuthCallback;
import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.async.HandlerCallback;
import com.google.android.youtube.core.client.YouTubeApi;
import com.google.android.youtube.core.model.Page;
import com.google.android.youtube.core.model.UserAuth;

/**
 * Signed in, fetches the lists to preload and hands each page's videos to the service; signed
 * out, stops it.
 */
final class PrefetchAuthCallback implements AuthCallback, Callback {

  /** How many videos of each list are preloaded. */
  private static final int MAX_VIDEOS = 10;

  private final PrefetchService service;
  /**
   * The start id this callback was made for, passed to stopSelf and prefetch so that only this
   * start is ended.
   */
  private final int startId;
  private final boolean subscriptions;
  private final boolean watchLater;

  PrefetchAuthCallback(PrefetchService service, int startId, boolean subscriptions,
      boolean watchLater) {
    this.service = service;
    this.startId = startId;
    this.subscriptions = subscriptions;
    this.watchLater = watchLater;
  }

  @Override
  public void onAuthenticated(UserAuth userAuth) {
    YouTubeApi api = ((YouTubeApplication) service.getApplication()).getYouTubeApi();
    // Both list requests share this callback, passed through a Handler on the main looper.
    Callback callback = HandlerCallback.wrap(new Handler(Looper.getMainLooper()), this);
    if (watchLater) {
      // The watch later page is asked for MAX_VIDEOS entries.
      api.requestAuthPage(userAuth, MAX_VIDEOS, callback);
    }
    if (subscriptions) {
      // With both lists enabled two requests go out, so onResponse can run twice for one start,
      // each time queuing downloads and a stop.
      api.getNewsFeed().request(api.getRequestFactory().newUploadsRequest(userAuth), callback);
    }
  }

  @Override
  public void onNotAuthenticated() {
    service.stopSelf(startId);
  }

  @Override
  public void onAuthenticationError(String accountName, Exception exception) {
    L.warn("preloading needs a sign-in: " + exception);
    service.stopSelf(startId);
  }

  @Override
  public void onResponse(Object request, Object response) {
    // The response is taken to be a Page; its entries are the videos to preload.
    service.prefetch(((Page) response).entries, startId);
  }

  @Override
  public void onError(Object request, Exception exception) {
    L.warn("preloading found no list: " + exception);
    service.stopSelf(startId);
  }
}
