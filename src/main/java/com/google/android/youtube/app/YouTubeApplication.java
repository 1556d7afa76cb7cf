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
import com.google.android.youtube.core.utils.Util;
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
      Util.setVideoUrlBase(baseUri);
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

  private com.google.android.youtube.core.utils.SafeSearch safeSearch;
  private com.google.android.youtube.core.Toaster toaster;

  public synchronized com.google.android.youtube.core.utils.SafeSearch getSafeSearch() {
    if (safeSearch == null) {
      safeSearch = new com.google.android.youtube.core.utils.SafeSearch(getPreferences());
    }
    return safeSearch;
  }

  public synchronized com.google.android.youtube.core.Toaster getToaster() {
    if (toaster == null) {
      toaster = new com.google.android.youtube.core.Toaster(this);
    }
    return toaster;
  }

  /**
   * The user confirmed clearing the search history in the settings.
   */
  public void onSettingsDialogConfirmed() {
    new android.provider.SearchRecentSuggestions(this,
        getString(R.string.search_suggestions_authority),
        android.content.SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES).clearHistory();
    getToaster().showToast(R.string.search_history_cleared);
  }

  /**
   * The app's version name from its package, or an empty string when it has none.
   */
  public String getVersionName() {
    try {
      String name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
      return name == null ? "" : name;
    } catch (android.content.pm.PackageManager.NameNotFoundException e) {
      return "";
    }
  }

  private com.google.android.youtube.core.utils.FeatureFlags featureFlags;
  private com.google.android.youtube.gmsplus1.PlusOneClient plusOneClient;
  private com.google.android.youtube.app.remote.SsdpPairingHelper ssdpPairingHelper;

  public synchronized com.google.android.youtube.core.utils.FeatureFlags getFeatureFlags() {
    if (featureFlags == null) {
      featureFlags = new com.google.android.youtube.core.utils.FeatureFlags(this);
    }
    return featureFlags;
  }

  /**
   * The client of the +1 service; the stand-in under stubs/lib reports it unavailable.
   */
  public synchronized com.google.android.youtube.gmsplus1.PlusOneClient getPlusOneClient() {
    if (plusOneClient == null) {
      plusOneClient = new com.google.android.youtube.gmsplus1.PlusOneClient();
    }
    return plusOneClient;
  }

  public synchronized com.google.android.youtube.app.remote.SsdpPairingHelper
      getSsdpPairingHelper() {
    if (ssdpPairingHelper == null) {
      ssdpPairingHelper = new com.google.android.youtube.app.remote.SsdpPairingHelper();
    }
    return ssdpPairingHelper;
  }

  private com.google.android.youtube.core.client.ChannelClient channelClient;
  private com.google.android.youtube.core.client.PlaybackStatsClient playbackStatsClient;
  private com.google.android.youtube.core.player.PlayerConfig playerConfig;

  /**
   * The watch page's channel branding and the ads before videos.
   */
  public synchronized com.google.android.youtube.core.client.ChannelClient getChannelClient() {
    if (channelClient == null) {
      createClients();
      channelClient = new com.google.android.youtube.core.client.ChannelClient(executor,
          httpClient, new EntryConverter(), requestFactory);
    }
    return channelClient;
  }

  /**
   * The ads come from the channel client.
   */
  public com.google.android.youtube.core.client.ChannelClient getAdsClient() {
    return getChannelClient();
  }

  public synchronized com.google.android.youtube.core.client.PlaybackStatsClient
      getPlaybackStatsClient() {
    if (playbackStatsClient == null) {
      createClients();
      playbackStatsClient = new com.google.android.youtube.core.client.PlaybackStatsClient(
          executor, httpClient, requestFactory, getUserAuthorizer(), getAnalytics());
    }
    return playbackStatsClient;
  }

  /**
   * Playback stats are reported by the playback stats client.
   */
  public com.google.android.youtube.core.client.VideoStats2Client getStatsClient() {
    return getPlaybackStatsClient();
  }

  /**
   * The ad-stats stand-ins come from the playback stats client.
   */
  public com.google.android.youtube.core.client.AdStatsClientFactory getAdStatsClientFactory() {
    return getPlaybackStatsClient();
  }

  public synchronized com.google.android.youtube.core.player.PlayerConfig getPlayerConfig() {
    if (playerConfig == null) {
      playerConfig = getConfig().getPlayerSettings();
    }
    return playerConfig;
  }

  private com.google.android.youtube.core.utils.NetworkStatus networkStatus;
  private com.google.android.youtube.app.prefetch.PrefetchManager prefetchManager;

  public synchronized com.google.android.youtube.core.utils.NetworkStatus getNetworkStatus() {
    if (networkStatus == null) {
      networkStatus = new com.google.android.youtube.core.utils.NetworkStatus(this);
    }
    return networkStatus;
  }

  public synchronized com.google.android.youtube.app.prefetch.PrefetchManager getPrefetchManager() {
    if (prefetchManager == null) {
      prefetchManager = new com.google.android.youtube.app.prefetch.PrefetchManager();
    }
    return prefetchManager;
  }

  /**
   * Tells analytics which of the app's screens (2: the watch screen) is in front.
   */
  public void setForegroundScreen(int screen) {
    getAnalytics().trackEvent("Screen", String.valueOf(screen));
  }

  /**
   * Tells analytics that a video was asked for.
   */
  public void onWatchRequested() {
    getAnalytics().trackEvent("Watch");
  }

  private com.google.android.youtube.app.remote.AtHomeRemoteController remoteControl;
  private com.google.android.youtube.app.remote.MediaRouteManager mediaRouteManager;
  private com.google.android.youtube.app.remote.RemoteSessionManager remoteSessionManager;

  /**
   * The remote control of the place's screens (creating it connects to the place).
   */
  public synchronized com.google.android.youtube.app.remote.RemoteControl getRemoteControl() {
    getMediaRouteManager();
    return remoteControl;
  }

  /**
   * Connects to the place's broker and offers its screens as media routes. A picked screen's
   * remote control goes to the remote control provider once connected, and its video to the
   * ongoing notification.
   */
  public synchronized com.google.android.youtube.app.remote.MediaRouteManager
      getMediaRouteManager() {
    if (mediaRouteManager == null) {
      com.google.android.youtube.app.remote.AtHomeConnection connection =
          new com.google.android.youtube.app.remote.AtHomeConnection(
              new android.support.place.api.broker.BrokerManager());
      remoteControl = new com.google.android.youtube.app.remote.AtHomeRemoteController(this,
          connection);
      mediaRouteManager = new com.google.android.youtube.app.remote.MediaRouteManager(this,
          connection, remoteControl, getRemoteControlProvider());
      remoteSessionManager = new com.google.android.youtube.app.remote.RemoteSessionManager(this,
          mediaRouteManager, getYouTubeApi(), getUriRequester(), getUserAuthorizer(),
          new com.google.android.youtube.app.remote.RemoteControlClientHelper());
    }
    return mediaRouteManager;
  }

  /**
   * Starts offering the place's screens as media routes, once.
   */
  public void initRemoteDiscovery() {
    getMediaRouteManager();
  }

  /**
   * The screens to connect to are the place's, found by the discovery.
   */
  public void initRemoteScreens() {
    initRemoteDiscovery();
  }
}
