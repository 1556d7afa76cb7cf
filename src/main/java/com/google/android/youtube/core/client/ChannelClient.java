/*
 * Builds two anonymous GET requests under the request factory's path and converts both with the
 * entry converter. The Uri itself is the callback's request, so answers can be told apart by
 * address.
 */
package com.google.android.youtube.core.client;

import android.net.Uri;

import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.async.GDataRequestFactory;
import com.google.android.youtube.core.converter.EntryConverter;

import org.apache.http.client.HttpClient;

import java.util.concurrent.Executor;

/**
 * Fetches what the watch page shows around a video from the data server: the owner's channel
 * branding ({@code feeds/api/users/<name>/branding}) and the ad played before the video
 * ({@code ads?video=<id>}). The callback gets the request's Uri back.
 */
public final class ChannelClient extends BaseClient {

  private final GDataRequestFactory requestFactory;

  public ChannelClient(Executor executor, HttpClient httpClient, EntryConverter entryConverter,
      GDataRequestFactory requestFactory) {
    super(executor, httpClient, entryConverter, null);
    this.requestFactory = requestFactory;
  }

  /**
   * Answers a Branding.
   */
  public void requestBranding(String username, Callback callback) {
    // Uri.encode keeps a name's reserved characters out of the path: for example, a b becomes
    // a%20b, and a slash in a name cannot add a path segment.
    Uri uri = requestFactory.path("feeds/api/users/" + Uri.encode(username) + "/branding");
    get(uri, uri, null, entryConverter, callback);
  }

  /**
   * Answers the VastAd to play before the video.
   */
  public void requestAd(String videoId, Callback callback) {
    // appendQueryParameter encodes the id; for example, abc gives ads?video=abc.
    Uri uri = requestFactory.path("ads").buildUpon().appendQueryParameter("video", videoId).build();
    get(uri, uri, null, entryConverter, callback);
  }
}
