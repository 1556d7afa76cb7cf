/*
 * Issues caption requests through the inherited get, choosing the URI and the converter from what
 * is asked for. A track with an empty language code asks the captions/<videoId> path and converts
 * the body into a page of entries. A track with a language code, or a full URL, gets the raw body,
 * which this class's own convert decodes as UTF-8 text. The track or the URL string itself is
 * passed as the request object.
 */
package com.google.android.youtube.core.client;

import android.net.Uri;

import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.async.GDataRequestFactory;
import com.google.android.youtube.core.converter.Converter;
import com.google.android.youtube.core.converter.EntryConverter;
import com.google.android.youtube.core.model.SubtitleTrack;
import com.google.android.youtube.core.utils.EntryListConverter;

import org.apache.http.client.HttpClient;

import java.util.concurrent.Executor;

/**
 * Fetches the text of a caption track (WebVTT), or, for a track without a language, the {@link
 * com.google.android.youtube.core.model.Page} of the video's tracks.
 */
public final class SubtitleClient extends BaseClient implements SubtitleRequester, Converter {

  private final GDataRequestFactory requestFactory;

  public SubtitleClient(Executor executor, HttpClient httpClient,
      GDataRequestFactory requestFactory) {
    super(executor, httpClient, null, null);
    this.requestFactory = requestFactory;
  }

  @Override
  public void fetchSubtitleTrack(SubtitleTrack track, Callback callback) {
    // languageCode must be non-null because length() is called on it; e.g. track ("abc", "", …)
    // requests captions/abc, while ("abc", "fr", …) requests captions/abc/fr.
    if (track.languageCode.length() == 0) {
      get(track, requestFactory.path("captions/" + track.videoId), null,
          new EntryListConverter(new EntryConverter()), callback);
    } else {
      get(track, requestFactory.path("captions/" + track.videoId + "/" + track.languageCode), null,
          this, callback);
    }
  }

  @Override
  public void fetchSubtitleUrl(String url, Callback callback) {
    get(url, Uri.parse(url), null, this, callback);
  }

  @Override
  public Object convert(Object source) {
    return new String((byte[]) source, EntryConverter.UTF_8);
  }
}
