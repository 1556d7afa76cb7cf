/*
 * Sends anonymous GETs, either under the request factory's path or to a given URL, and converts
 * the answers with the entry converter. The callback receives back the string the caller passed,
 * not the Uri.
 */
package com.google.android.youtube.core.client;

import android.net.Uri;

import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.async.GDataRequestFactory;
import com.google.android.youtube.core.converter.EntryConverter;

import org.apache.http.client.HttpClient;

import java.util.concurrent.Executor;

/**
 * Music lookups: an artist with its tracks by artist id, and the track of a music video by its
 * video id. The callback's request is the string asked for.
 */
public final class MusicClient extends BaseClient implements StringRequester {

  private final GDataRequestFactory requestFactory;

  public MusicClient(Executor executor, HttpClient httpClient, EntryConverter entryConverter,
      GDataRequestFactory requestFactory) {
    // Without an entry-list converter, every answer here is a single entry.
    super(executor, httpClient, entryConverter, null);
    this.requestFactory = requestFactory;
  }

  /**
   * @param artistId answers an Artist
   */
  @Override
  public void fetchByName(String artistId, Callback callback) {
    get(artistId, requestFactory.path("artists/" + artistId), null, entryConverter, callback);
  }

  /**
   * The URL is not resolved against the factory's path: Uri.parse takes it as given.
   */
  @Override
  public void fetchByUrl(String url, Callback callback) {
    get(url, Uri.parse(url), null, entryConverter, callback);
  }

  /**
   * Answers a MusicVideo; a video without a track answers 404.
   */
  @Override
  public void fetchByVideoId(String videoId, Callback callback) {
    get(videoId, requestFactory.path("music/videos/" + videoId), null, entryConverter, callback);
  }
}
