/*
 * Test helpers for Robolectric runs against a local DataServer seeded from stubs/server/seed.json.
 * startServerForApp stores the server's base URL under the app's data-server preference, so it
 * must run before the app reads that setting. addAccount registers a device account holding the
 * token the server gives a seed user. settle and waitFor drive the main looper until the screen's
 * texts stop changing or a condition holds. texts and withText read what the screen shows, and
 * Result collects a request's callback for waitFor.
 */
package com.google.android.youtube;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.youtube.app.YouTubeApplication;

import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.async.GDataRequestFactory;
import com.google.android.youtube.core.client.BaseClient;
import com.google.android.youtube.core.client.GDataClient;
import com.google.android.youtube.core.converter.EntryConverter;
import com.google.android.youtube.core.async.UserAuthorizer;
import com.google.android.youtube.core.utils.EntryListConverter;
import com.google.android.youtube.core.utils.SafeSearch;
import com.google.androud.youtube.R;

import dataserver.DataServer;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/**
 * Starts the replacement data server and waits for the app's asynchronous work.
 */
public final class ServerFixture {

  public static DataServer startServer() {
    // The relative path resolves against the working directory of the test process.
    DataServer server = new DataServer(new File("stubs/server/seed.json"));
    server.start();
    return server;
  }

  /**
   * Starts the server and points the app at it, as its setting allows.
   */
  public static DataServer startServerForApp() {
    DataServer server = startServer();
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString(YouTubeApplication.DATA_SERVER_URL_KEY, server.baseUrl()).apply();
    return server;
  }

  /**
   * Adds the device account of a seed user, with the user's token.
   */
  public static Account addAccount(DataServer server, String username) {
    Application app = RuntimeEnvironment.getApplication();
    // The account type and, below, the token type come from the app's resources, so the account is
    // of the kind the app looks up.
    Account account = new Account(username + "@example.com", app.getString(R.string.account_type));
    Bundle userData = new Bundle();
    userData.putString(UserAuthorizer.USERNAME_KEY, username);
    AccountManager accounts = AccountManager.get(app);
    // No password is stored; the username goes in the account's user data under the authorizer's
    // key.
    accounts.addAccountExplicitly(account, null, userData);
    accounts.setAuthToken(account, app.getString(R.string.auth_token_type),
        server.tokenOf(username));
    return account;
  }

  /**
   * Runs the main looper, moving its clock on, until the screen's texts stay the same a while.
   */
  public static void settle(View root) throws Exception {
    String last = null;
    int same = 0;
    // Stops after five passes in a row with identical texts, or after 300 passes. Each pass
    // advances looper time by 100 ms, so at most 30 seconds of simulated time pass. Running out of
    // passes doesn't fail; the method just returns.
    for (int i = 0; i < 300 && same < 5; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      // The real sleep gives background threads time to post their results to the looper before
      // the texts are read.
      Thread.sleep(20);
      String now = texts(root).toString();
      // Example: six passes that all read the same texts set same to 0, 1, 2, 3, 4, 5, because the
      // first compares against null. The loop ends after the sixth pass.
      same = now.equals(last) ? same + 1 : 0;
      last = now;
    }
  }

  /**
   * @return the texts of the shown text views under the root, in view order
   */
  public static List<String> texts(View root) {
    List<String> texts = new java.util.ArrayList<String>();
    collect(root, texts);
    return texts;
  }

  /**
   * @return the text view under the root that shows exactly the text, or null
   */
  public static View withText(View root, String text) {
    java.util.ArrayList<View> views = new java.util.ArrayList<View>();
    // FIND_VIEWS_WITH_TEXT matches substrings without regard to case, so the loop keeps only an
    // exact match, the first one found.
    root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
    for (View view : views) {
      if (text.equals(((TextView) view).getText().toString())) {
        return view;
      }
    }
    return null;
  }

  private static void collect(View view, List<String> texts) {
    // A view that isn't visible hides its whole subtree, so its children are never visited.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    // Empty texts are skipped, so blank labels don't appear in the lists the tests compare.
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      texts.add(((TextView) view).getText().toString());
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        collect(group.getChildAt(i), texts);
      }
    }
  }

  public static GDataClient client(DataServer server) {
    EntryConverter entryConverter = new EntryConverter();
    // Gives the client its own two-thread pool and points requests at the server's base URL.
    // SafeSearch reads the same default preferences the app uses.
    return new GDataClient(Executors.newFixedThreadPool(2), BaseClient.newHttpClient(),
        entryConverter, new EntryListConverter(entryConverter),
        new GDataRequestFactory(Uri.parse(server.baseUrl()), new SafeSearch(
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()))));
  }

  /**
   * Runs the main looper until the condition holds, for at most ten seconds.
   */
  public static void waitFor(Callable<Boolean> condition) throws Exception {
    // Ten seconds of wall time, not looper time. The assertion fails the test when the condition
    // is still false past that point.
    long end = System.currentTimeMillis() + 10000;
    while (!condition.call()) {
      assertTrue("timed out", System.currentTimeMillis() < end);
      // idle runs only the tasks already due and doesn't advance the looper clock, unlike the
      // passes in settle.
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
  }

  /**
   * Keeps the last result of a request.
   */
  public static final class Result implements Callback, Callable<Boolean> {
    /**
     * The fields are volatile because callbacks can arrive on the client's pool threads while the
     * test thread polls call().
     */
    public volatile Object request;
    public volatile Object response;
    public volatile Exception error;
    private volatile boolean done;

    @Override
    public void onResponse(Object request, Object response) {
      this.request = request;
      this.response = response;
      // Each result replaces the previous one completely, so response and error are never both
      // set.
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
      // Clearing done after the wait makes the next await wait for a new callback. A callback that
      // lands before await is called is still seen.
      done = false;
      return this;
    }
  }
}
