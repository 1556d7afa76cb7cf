package com.google.android.youtube;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.async.GDataRequestFactory;
import com.google.android.youtube.core.client.BaseClient;
import com.google.android.youtube.core.client.GDataClient;
import com.google.android.youtube.core.converter.EntryConverter;
import com.google.android.youtube.core.utils.EntryListConverter;

import dataserver.DataServer;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/**
 * Starts the replacement data server and waits for the app's asynchronous work.
 */
public final class ServerFixture {

  public static DataServer startServer() {
    DataServer server = new DataServer(new File("stubs/server/seed.json"));
    server.start();
    return server;
  }

  public static GDataClient client(DataServer server) {
    EntryConverter entryConverter = new EntryConverter();
    return new GDataClient(Executors.newFixedThreadPool(2), BaseClient.newHttpClient(),
        entryConverter, new EntryListConverter(entryConverter),
        new GDataRequestFactory(Uri.parse(server.baseUrl())));
  }

  /**
   * Runs the main looper until the condition holds, for at most ten seconds.
   */
  public static void waitFor(Callable<Boolean> condition) throws Exception {
    long end = System.currentTimeMillis() + 10000;
    while (!condition.call()) {
      assertTrue("timed out", System.currentTimeMillis() < end);
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
  }

  /**
   * Keeps the last result of a request.
   */
  public static final class Result implements Callback, Callable<Boolean> {
    public volatile Object request;
    public volatile Object response;
    public volatile Exception error;
    private volatile boolean done;

    @Override
    public void onResponse(Object request, Object response) {
      this.request = request;
      this.response = response;
      error = null;
      done = true;
    }

    @Override
    public void onError(Object request, Exception exception) {
      this.request = request;
      response = null;
      error = exception;
      done = true;
    }

    @Override
    public Boolean call() {
      return done;
    }

    /** Waits for the result and makes this ready for the next request. */
    public Result await() throws Exception {
      waitFor(this);
      done = false;
      return this;
    }
  }
}
