/*
 * Performs the exchange that BaseClient.send queued. It executes the request, reads the whole
 * body, and then calls onError for a status of 300 or more or for any exception, or onResponse
 * with the converted body.
 */
package com.google.android.youtube.core.client;

import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.async.GDataResponseException;
import com.google.android.youtube.core.converter.Converter;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs one HTTP request on the client's executor and reports its outcome.
 */
final class HttpTask implements Runnable {

  private final BaseClient client;
  private final Object request;
  private final HttpUriRequest httpRequest;
  private final Converter converter;
  private final Callback callback;

  HttpTask(BaseClient client, Object request, HttpUriRequest httpRequest, Converter converter,
      Callback callback) {
    this.client = client;
    this.request = request;
    this.httpRequest = httpRequest;
    this.converter = converter;
    this.callback = callback;
  }

  @Override
  public final void run() {
    Object response;
    try {
      HttpResponse httpResponse = client.httpClient.execute(httpRequest);
      // A response without an entity reads as an empty body. The body is read before the status
      // check so that an error's reasons can be parsed.
      byte[] body = httpResponse.getEntity() == null ? new byte[0]
          : EntityUtils.toByteArray(httpResponse.getEntity());
      StatusLine status = httpResponse.getStatusLine();
      // Redirect statuses count as errors too; the converter runs only for statuses below 300.
      if (status.getStatusCode() >= 300) {
        callback.onError(request, errorOf(status, body));
        return;
      }
      // A converter failure lands in the catch below and reaches onError, just like a network
      // failure.
      response = converter == null ? null : converter.convert(body);
    } catch (Exception e) {
      callback.onError(request, e);
      return;
    }
    // This call sits outside the try, so an exception thrown by onResponse is not turned into an
    // onError call.
    callback.onResponse(request, response);
  }

  /**
   * The reasons of the body's error, e.g. {"error":{"reasons":["duplicate"]}}, go with the status.
   */
  private static GDataResponseException errorOf(StatusLine status, byte[] body) {
    List reasons = new ArrayList();
    try {
      // A body that is not JSON, such as an empty 404 body, throws JSONException and leaves
      // reasons empty.
      JSONArray array = new JSONObject(new String(body, "UTF-8")).getJSONObject("error")
          .getJSONArray("reasons");
      for (int i = 0; i < array.length(); i++) {
        reasons.add(array.getString(i));
      }
    } catch (JSONException e) {
      // a body without error reasons
    } catch (java.io.UnsupportedEncodingException e) {
      // UTF-8 is always supported by the Java platform, so this branch cannot be reached.
      throw new AssertionError(e);
    }
    return new GDataResponseException(status.getStatusCode(), status.getReasonPhrase(), reasons);
  }
}
