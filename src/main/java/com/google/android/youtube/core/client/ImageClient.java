/*
 * Fetches images with anonymous GETs and decodes them with BitmapFactory. The class is its own
 * converter, so decoding runs on the executor thread, and the callback receives the Uri together
 * with the Bitmap.
 */
package com.google.android.youtube.core.client;

import android.graphics.BitmapFactory;
import android.net.Uri;

import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.converter.Converter;

import org.apache.http.client.HttpClient;

import java.util.concurrent.Executor;

/**
 * Loads images. Each of the four requests fetches the image at the URI and answers a Bitmap.
 */
public final class ImageClient extends BaseClient implements UriRequester, Converter {

  public ImageClient(Executor executor, HttpClient httpClient) {
    super(executor, httpClient, null, null);
  }

  /**
   * All four beacon methods send the same GET and decode the answer as an image; only the method
   * the caller uses differs.
   */
  @Override
  public void sendCompleteBeacon(Uri uri, Callback callback) {
    get(uri, uri, null, this, callback);
  }

  @Override
  public void sendErrorBeacon(Uri uri, Callback callback) {
    get(uri, uri, null, this, callback);
  }

  @Override
  public void sendImpressionBeacon(Uri uri, Callback callback) {
    get(uri, uri, null, this, callback);
  }

  @Override
  public void sendStartBeacon(Uri uri, Callback callback) {
    get(uri, uri, null, this, callback);
  }

  /**
   * @return the decoded image, or null when the bytes are no image
   */
  @Override
  public Object convert(Object source) {
    byte[] bytes = (byte[]) source;
    // An empty body has length 0 and decodes to null.
    return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
  }
}
