/*
 * Base of the data-server clients. Subclasses call get, post, put or delete; each builds an
 * HttpClient request and passes it to send. send adds a bearer Authorization header when auth is
 * given and queues an HttpTask on the executor, so the network work and the callback both run on
 * an executor thread. The request object passed in reaches the callback untouched, which lets
 * callers match answers to requests.
 */
package com.google.android.youtube.core.client;

import android.net.Uri;

import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.converter.Converter;
import com.google.android.youtube.core.converter.EntryConverter;
import com.google.android.youtube.core.model.UserAuth;
import com.google.android.youtube.core.utils.EntryListConverter;
import com.google.android.youtube.core.utils.Preconditions;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;

import java.util.concurrent.Executor;

/**
 * Sends HTTP requests to the data server on the executor. The body of a response goes as bytes
 * through a converter to the callback; an error status reaches the callback as an
 * {@link org.apache.http.client.HttpResponseException}.
 */
public abstract class BaseClient {

  final Executor executor;
  final HttpClient httpClient;
  protected final EntryConverter entryConverter;
  protected final EntryListConverter entryListConverter;

  protected BaseClient(Executor executor, HttpClient httpClient, EntryConverter entryConverter,
      EntryListConverter entryListConverter) {
    this.executor = Preconditions.checkNotNull(executor, "executor can't be null");
    this.httpClient = Preconditions.checkNotNull(httpClient, "httpClient can't be null");
    this.entryConverter = entryConverter;
    this.entryListConverter = entryListConverter;
  }

  /**
   * @return a client for the data server's plain HTTP connections
   */
  public static HttpClient newHttpClient() {
    // Only the http scheme is registered, so the pool opens plain sockets. It allows 8 connections
    // per route, with the other pool limits left at the library defaults.
    PoolingHttpClientConnectionManager connections = new PoolingHttpClientConnectionManager(
        RegistryBuilder.<ConnectionSocketFactory>create()
            .register("http", PlainConnectionSocketFactory.getSocketFactory()).build());
    connections.setDefaultMaxPerRoute(8);
    return HttpClients.custom().setConnectionManager(connections).build();
  }

  /**
   * @param request what the callback receives as its request
   * @param converter turns the body into the response; null answers null
   */
  protected final void get(Object request, Uri uri, UserAuth userAuth, Converter converter,
      Callback callback) {
    // uri.toString() already carries the query as the Uri builder encoded it.
    send(request, new HttpGet(uri.toString()), userAuth, converter, callback);
  }

  protected final void post(Object request, Uri uri, String json, UserAuth userAuth,
      Converter converter, Callback callback) {
    HttpPost post = new HttpPost(uri.toString());
    // ContentType.APPLICATION_JSON sends the body as application/json in UTF-8.
    post.setEntity(new StringEntity(json, ContentType.APPLICATION_JSON));
    send(request, post, userAuth, converter, callback);
  }

  protected final void put(Object request, Uri uri, String json, UserAuth userAuth,
      Converter converter, Callback callback) {
    HttpPut put = new HttpPut(uri.toString());
    put.setEntity(new StringEntity(json, ContentType.APPLICATION_JSON));
    send(request, put, userAuth, converter, callback);
  }

  protected final void delete(Object request, Uri uri, UserAuth userAuth, Callback callback) {
    // No converter is given, so a successful DELETE answers null to the callback.
    send(request, new HttpDelete(uri.toString()), userAuth, null, callback);
  }

  private void send(Object request, HttpUriRequest httpRequest, UserAuth userAuth,
      Converter converter, Callback callback) {
    if (userAuth != null) {
      // For example, token abc gives the header Authorization: Bearer abc. Null auth sends the
      // request without the header.
      httpRequest.setHeader("Authorization", "Bearer " + userAuth.authToken);
    }
    // Returns at once. Failures, HTTP error statuses included, reach the callback's onError later
    // and never the caller.
    executor.execute(new HttpTask(this, request, httpRequest, converter, callback));
  }
}
