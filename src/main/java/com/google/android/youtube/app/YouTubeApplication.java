package com.google.android.youtube.app;

import android.accounts.AccountManager;
import android.app.Application;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.google.android.youtube.app.honeycomb.HoneycombPlatformUtil;
import com.google.android.youtube.app.remote.RemoteControlProvider;
import com.google.android.youtube.core.Analytics;
import com.google.android.youtube.core.ErrorHelper;
import com.google.android.youtube.core.async.GDataRequestFactory;
import com.google.android.youtube.core.async.UserAuthorizer;
import com.google.android.youtube.core.client.BaseClient;
import com.google.android.youtube.core.client.GDataClient;
import com.google.android.youtube.core.client.ImageClient;
import com.google.android.youtube.core.client.MusicClient;
import com.google.android.youtube.core.client.StringRequester;
import com.google.android.youtube.core.client.SubtitleClient;
import com.google.android.youtube.core.client.SubtitleRequester;
import com.google.android.youtube.core.client.SubtitleRequesterProvider;
import com.google.android.youtube.core.client.UriRequester;
import com.google.android.youtube.core.client.UriRequesterProvider;
import com.google.android.youtube.core.client.YouTubeApi;
import com.google.android.youtube.core.client.YouTubeApiProvider;
import com.google.android.youtube.core.converter.EntryConverter;
import com.google.android.youtube.core.utils.EntryListConverter;
import com.google.androud.youtube.R;

import org.apache.http.client.HttpClient;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Creates the app's clients and managers once, on first use, and hands them out. The data
 * server's base URL is the preference {@code data_server_url}, else the resource of that name.
 */
public final class YouTubeApplication extends Application
    implements YouTubeApiProvider, UriRequesterProvider, SubtitleRequesterProvider {

  public static final String DATA_SERVER_URL_KEY = "data_server_url";

  private ExecutorService executor;
  private HttpClient httpClient;
  private GDataRequestFactory requestFactory;
  private GDataClient youTubeApi;
  private ImageClient uriRequester;
  private MusicClient stringRequester;
  private SubtitleClient subtitleRequester;
  private UserAuthorizer userAuthorizer;
  private Analytics analytics;
  private ErrorHelper errorHelper;
  private AppSettings config;
  private YouTubePlatformUtil platformUtil;
  private RemoteControlProvider remoteControlProvider;

  public SharedPreferences getPreferences() {
    return PreferenceManager.getDefaultSharedPreferences(this);
  }

  public String getCurrentLocale() {
    return Locale.getDefault().toString();
  }

  private synchronized void createClients() {
    if (youTubeApi == null) {
      executor = Executors.newFixedThreadPool(4);
      httpClient = BaseClient.newHttpClient();
      Uri baseUri = Uri.parse(getPreferences().getString(DATA_SERVER_URL_KEY,
          getString(R.string.data_server_url)));
      requestFactory = new GDataRequestFactory(baseUri);
      EntryConverter entryConverter = new EntryConverter();
      youTubeApi = new GDataClient(executor, httpClient, entryConverter,
          new EntryListConverter(entryConverter), requestFactory);
      uriRequester = new ImageClient(executor, httpClient);
      stringRequester = new MusicClient(executor, httpClient, entryConverter, requestFactory);
      subtitleRequester = new SubtitleClient(executor, httpClient, requestFactory);
    }
  }

  @Override
  public YouTubeApi getYouTubeApi() {
    createClients();
    return youTubeApi;
  }

  @Override
  public UriRequester getUriRequester() {
    createClients();
    return uriRequester;
  }

  /**
   * The music lookups: artists and the tracks of music videos.
   */
  public StringRequester getStringRequester() {
    createClients();
    return stringRequester;
  }

  @Override
  public SubtitleRequester getSubtitleRequester() {
    createClients();
    return subtitleRequester;
  }

  public synchronized UserAuthorizer getUserAuthorizer() {
    if (userAuthorizer == null) {
      userAuthorizer = new UserAuthorizer(this, AccountManager.get(this), getPreferences(),
          getString(R.string.account_type), getString(R.string.auth_token_type));
    }
    return userAuthorizer;
  }

  public synchronized Analytics getAnalytics() {
    if (analytics == null) {
      analytics = new Analytics();
    }
    return analytics;
  }

  public synchronized ErrorHelper getErrorHelper() {
    if (errorHelper == null) {
      errorHelper = new ErrorHelper(this);
    }
    return errorHelper;
  }

  public synchronized AppSettings getConfig() {
    if (config == null) {
      config = new AppSettings(this);
    }
    return config;
  }

  public synchronized YouTubePlatformUtil getPlatformUtil() {
    if (platformUtil == null) {
      platformUtil = new HoneycombPlatformUtil();
    }
    return platformUtil;
  }

  public synchronized RemoteControlProvider getRemoteControlProvider() {
    if (remoteControlProvider == null) {
      remoteControlProvider = new RemoteControlProvider();
    }
    return remoteControlProvider;
  }
}
