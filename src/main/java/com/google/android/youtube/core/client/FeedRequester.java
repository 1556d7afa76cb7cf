/*
 * Adapts GDataClient.fetch to the Requester interface with a fixed converter, so one instance
 * serves any number of feeds. The request's own Uri and auth decide what is fetched.
 */
package com.google.android.youtube.core.client;

import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.async.GDataRequest;
import com.google.android.youtube.core.async.Requester;
import com.google.android.youtube.core.converter.Converter;

/**
 * Fetches a {@link GDataRequest} with its auth and converts the answer; the callback gets the
 * request back.
 */
final class FeedRequester implements Requester {

  private final GDataClient client;
  private final Converter converter;

  FeedRequester(GDataClient client, Converter converter) {
    this.client = client;
    this.converter = converter;
  }

  @Override
  public final void request(Object request, Callback callback) {
    // Any request that is not a GDataRequest throws ClassCastException here, on the caller's
    // thread, before anything is sent.
    GDataRequest gDataRequest = (GDataRequest) request;
    client.fetch(gDataRequest, converter, callback);
  }
}
