/*
 * Acts as the app's one locator of shared objects. Each getter builds its object on the first
 * call, under the application's lock, and returns that same instance afterwards. The network
 * clients share one four-thread executor, one HTTP client and one request factory, and
 * createClients makes them all together, so every getter that needs them calls it first. The
 * remote playback objects are made in one go by getMediaRouteManager, which also sets the
 * discovery and remoteControl fields that getRemoteControl and getDeviceController read, so those
 * two always go through it first.
 */
package com.google.android.youtube.app;

import android.accounts.AccountManager;
import android.app.Application;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.place.api.broker.BrokerManager;

import com.google.android.youtube.app.honeycomb.HoneycombPlatformUtil;
import com.google.android.youtube.app.prefetch.PrefetchManager;
import com.google.android.youtube.app.remote.AppStatusRequester;
import com.google.android.youtube.app.remote.AtHomeConnection;
import com.google.android.youtube.app.remote.AtHomeRemoteController;
import com.google.android.youtube.app.remote.DeviceController;
import com.google.android.youtube.app.remote.LanDeviceConnector;
import com.google.android.youtube.app.remote.MediaRouteManager;
import com.google.android.youtube.app.remote.PairingRequester;
import com.google.android.youtube.app.remote.RemoteControl;
import com.google.android.youtube.app.remote.RemoteControlClientHelper;
import com.google.android.youtube.app.remote.RemoteControlImpl;
import com.google.android.youtube.app.remote.RemoteControlProvider;
import com.google.android.youtube.app.remote.RemoteSessionManager;
import com.google.android.youtube.app.remote.SavedScreensRequester;
import com.google.android.youtube.app.remote.SsdpPairingHelper;
import com.google.android.youtube.core.Analytics;
import com.google.android.youtube.core.ErrorHelper;
import com.google.android.youtube.core.Toaster;
import com.google.android.youtube.core.async.GDataRequestFactory;
import com.google.android.youtube.core.async.UserAuthorizer;
import com.google.android.youtube.core.client.AdStatsClientFactory;
import com.google.android.youtube.core.client.BaseClient;
import com.google.android.youtube.core.client.ChannelClient;
import com.google.android.youtube.core.client.GDataClient;
import com.google.android.youtube.core.client.ImageClient;
import com.google.android.youtube.core.client.MusicClient;
import com.google.android.youtube.core.client.PlaybackStatsClient;
import com.google.android.youtube.core.client.StringRequester;
import com.google.android.youtube.core.client.SubtitleClient;
import com.google.android.youtube.core.client.SubtitleRequester;
import com.google.android.youtube.core.client.SubtitleRequesterProvider;
import com.google.android.youtube.core.client.UriRequester;
import com.google.android.youtube.core.client.UriRequesterProvider;
import com.google.android.youtube.core.client.VideoStats2Client;
import com.google.android.youtube.core.client.YouTubeApi;
import com.google.android.youtube.core.client.YouTubeApiProvider;
import com.google.android.youtube.core.converter.EntryConverter;
import com.google.android.youtube.core.player.PlayerConfig;
import com.google.android.youtube.core.utils.EntryListConverter;
import com.google.android.youtube.core.utils.FeatureFlags;
import com.google.android.youtube.core.utils.NetworkStatus;
import com.google.android.youtube.core.utils.SafeSearch;
import com.google.android.youtube.core.utils.Util;
import com.google.android.youtube.gmsplus1.PlusOneClient;
import com.google.android.ytremote.logic.LoungeServer;
import com.google.android.ytremote.logic.PairingServer;
import com.google.android.ytremote.logic.SsdpDiscovery;
import com.google.androud.youtube.R;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.apache.http.client.HttpClient;

/**
 * Creates the app's clients and managers once, on first use, and hands them out. The data
 * server's base URL is the preference {@code data_server_url}, else the resource of that name.
 */
public final class YouTubeApplication extends Application
    implements YouTubeApiProvider, UriRequesterProvider, SubtitleRequesterProvider {

  /**
   * Preference key that overrides the data server's base URL. It is read only when the clients are
   * first made, so a change takes effect only in a new process.
   */
  public static final String DATA_SERVER_URL_KEY = "data_server_url";

  /**
   * Shared by every network client made here; with a fixed pool of four threads, further requests
   * wait until a thread is free.
   */
  private ExecutorService executor;
  private HttpClient httpClient;
  private GDataRequestFactory requestFactory;
  /**
   * Also tells whether createClients has run: the clients are made together, so a non-null value
   * means all of them exist.
   */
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
  private SafeSearch safeSearch;
  private Toaster toaster;
  private FeatureFlags featureFlags;
  private PlusOneClient plusOneClient;
  private SsdpPairingHelper ssdpPairingHelper;
  private ChannelClient channelClient;
  private PlaybackStatsClient playbackStatsClient;
  private PlayerConfig playerConfig;
  private NetworkStatus networkStatus;
  private PrefetchManager prefetchManager;
  /**
   * Set together with mediaRouteManager; getRemoteControl returns it only after making sure the
   * route manager exists.
   */
  private RemoteControlImpl remoteControl;
  private MediaRouteManager mediaRouteManager;
  private RemoteSessionManager remoteSessionManager;
  private BrokerManager brokerManager;
  /**
   * Set only inside getMediaRouteManager. getDeviceController calls that method first, so this is
   * never null when it is used there.
   */
  private SsdpDiscovery discovery;
  private DeviceController deviceController;

  /**
   * Looked up on each call; the objects made here that take preferences are handed the result
   * once, when they are created.
   */
  public SharedPreferences getPreferences() {
    return PreferenceManager.getDefaultSharedPreferences(this);
  }

  /**
   * For example, a device set to English in the United States gives "en_US".
   */
  public String getCurrentLocale() {
    return Locale.getDefault().toString();
  }

  /**
   * Synchronized so that two threads asking at once cannot build two sets of clients. The request
   * factory gets the application's SafeSearch instance. Util.setVideoUrlBase gets the same base
   * URI as the clients, so the static base used elsewhere matches the server the clients talk to.
   */
  private synchronized void createClients() {
    if (youTubeApi == null) {
      executor = Executors.newFixedThreadPool(4);
      httpClient = BaseClient.newHttpClient();
      // The preference wins over the resource: a stored data_server_url sends every request to
      // that server, and when no value is stored the data_server_url string resource is used.
      Uri baseUri = Uri.parse(getPreferences().getString(DATA_SERVER_URL_KEY,
          getString(R.string.data_server_url)));
      requestFactory = new GDataRequestFactory(baseUri, getSafeSearch());
      Util.setVideoUrlBase(baseUri);
      // One converter parses the API client's single entries, its entry lists and the music
      // client's results.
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
    // These getters are not synchronized themselves, but createClients is. The field is written
    // under that lock before the getter reads it on the same thread, so the reader always sees the
    // built client.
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
      // Given the account manager, the preferences, and the account and token types from
      // resources.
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
      // Always this one variant here; it also builds the remote control in getMediaRouteManager.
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

  public synchronized SafeSearch getSafeSearch() {
    if (safeSearch == null) {
      // Built from the preferences. createClients calls this getter while holding the
      // application's lock, and because Java locks are reentrant, that call does not block.
      safeSearch = new SafeSearch(getPreferences());
    }
    return safeSearch;
  }

  public synchronized Toaster getToaster() {
    if (toaster == null) {
      toaster = new Toaster(this);
    }
    return toaster;
  }

  /**
   * The user confirmed clearing the search history in the settings.
   */
  public void onSettingsDialogConfirmed() {
    // Clears the saved recent queries of the suggestions provider named by the
    // search_suggestions_authority resource, then confirms with a toast.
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
      // Asks the package manager about this app's own package. The checked NameNotFoundException
      // and a missing versionName both end in the empty string.
      String name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
      return name == null ? "" : name;
    } catch (android.content.pm.PackageManager.NameNotFoundException e) {
      return "";
    }
  }

  public synchronized FeatureFlags getFeatureFlags() {
    if (featureFlags == null) {
      featureFlags = new FeatureFlags(this);
    }
    return featureFlags;
  }

  /**
   * The client of the +1 service; the stand-in under stubs/lib reports it unavailable.
   */
  public synchronized PlusOneClient getPlusOneClient() {
    if (plusOneClient == null) {
      plusOneClient = new PlusOneClient();
    }
    return plusOneClient;
  }

  public synchronized SsdpPairingHelper
      getSsdpPairingHelper() {
    if (ssdpPairingHelper == null) {
      // Needs the device controller, which in turn builds the whole remote playback setup if it
      // does not exist yet.
      ssdpPairingHelper = new SsdpPairingHelper(getDeviceController());
    }
    return ssdpPairingHelper;
  }

  /**
   * The watch page's channel branding and the ads before videos.
   */
  public synchronized ChannelClient getChannelClient() {
    if (channelClient == null) {
      // createClients runs first in case no other client has been asked for. This client reuses
      // the shared executor, HTTP client and request factory, but parses with its own
      // EntryConverter.
      createClients();
      channelClient = new ChannelClient(executor,
          httpClient, new EntryConverter(), requestFactory);
    }
    return channelClient;
  }

  /**
   * The ads come from the channel client.
   */
  public ChannelClient getAdsClient() {
    // Returns the same instance as getChannelClient, so ads and channel branding share one client.
    return getChannelClient();
  }

  public synchronized PlaybackStatsClient
      getPlaybackStatsClient() {
    if (playbackStatsClient == null) {
      createClients();
      // Besides the shared clients, it takes the user authorizer and analytics from their own
      // getters, so it gets the application-wide instances.
      playbackStatsClient = new PlaybackStatsClient(
          executor, httpClient, requestFactory, getUserAuthorizer(), getAnalytics());
    }
    return playbackStatsClient;
  }

  /**
   * Playback stats are reported by the playback stats client.
   */
  public VideoStats2Client getStatsClient() {
    // Same instance as getPlaybackStatsClient and getAdStatsClientFactory; one client fills all
    // three roles.
    return getPlaybackStatsClient();
  }

  /**
   * The ad-stats stand-ins come from the playback stats client.
   */
  public AdStatsClientFactory getAdStatsClientFactory() {
    return getPlaybackStatsClient();
  }

  public synchronized PlayerConfig getPlayerConfig() {
    if (playerConfig == null) {
      // Read from the resources once and kept, so resource values that change later, for example
      // with a configuration change, are not seen.
      playerConfig = getConfig().getPlayerSettings();
    }
    return playerConfig;
  }

  public synchronized NetworkStatus getNetworkStatus() {
    if (networkStatus == null) {
      networkStatus = new NetworkStatus(this);
    }
    return networkStatus;
  }

  public synchronized PrefetchManager getPrefetchManager() {
    if (prefetchManager == null) {
      prefetchManager = new PrefetchManager();
    }
    return prefetchManager;
  }

  /**
   * Tells analytics which of the app's screens (2: the watch screen) is in front.
   */
  public void setForegroundScreen(int screen) {
    // The screen number is sent as text; for example, screen 2 goes to analytics as the string
    // "2".
    getAnalytics().trackEvent("Screen", String.valueOf(screen));
  }

  /**
   * Tells analytics that a video was asked for.
   */
  public void onWatchRequested() {
    getAnalytics().trackEvent("Watch");
  }

  /**
   * The remote control of the TV devices of the device controller, made by the platform util and
   * joined to the lounge server of the place's screens (creating it connects to the place).
   */
  public synchronized RemoteControl getRemoteControl() {
    // Called for its side effect: it creates remoteControl on first use, so the field is never
    // null when it is returned here.
    getMediaRouteManager();
    return remoteControl;
  }

  /**
   * Connects to the place's broker and offers its screens, with the TV link's remote control, as
   * media routes; the device controller's devices, with the lounge's remote control, join them. A
   * picked screen's remote control goes to the remote control provider once connected, and its
   * video to the ongoing notification.
   */
  public synchronized MediaRouteManager
      getMediaRouteManager() {
    if (mediaRouteManager == null) {
      // The order matters. The broker manager feeds the discovery and the connection, the
      // discovery feeds the lounge server, and the remote control is initialised before the route
      // manager and the session manager are given it.
      brokerManager = new BrokerManager();
      discovery = new SsdpDiscovery(brokerManager);
      AtHomeConnection connection =
          new AtHomeConnection(brokerManager);
      // The cast requires the platform util to return a RemoteControlImpl, since init is called on
      // that type; any other type throws ClassCastException.
      remoteControl = (RemoteControlImpl) getPlatformUtil().newRemoteControl();
      remoteControl.init(this, new LoungeServer(discovery));
      mediaRouteManager = new MediaRouteManager(this, connection,
          new AtHomeRemoteController(this, connection), remoteControl,
          getRemoteControlProvider());
      // Takes the data client, the image client and the authorizer from their getters, so
      // createClients may run here while this lock is held, which is allowed because the lock is
      // reentrant.
      remoteSessionManager = new RemoteSessionManager(this,
          mediaRouteManager, getYouTubeApi(), getUriRequester(), getUserAuthorizer(),
          new RemoteControlClientHelper());
    }
    return mediaRouteManager;
  }

  /**
   * Starts offering the place's screens as media routes, once.
   */
  public void initRemoteDiscovery() {
    // After the first call this only returns the existing manager, so calling it again is
    // harmless.
    getMediaRouteManager();
  }

  /**
   * The screens to connect to are the place's, found by the discovery; the device controller
   * starts finding them and keeping the saved ones, once.
   */
  public void initRemoteScreens() {
    // The route manager is made before the controller starts. start runs on every call of this
    // method, while the controller itself is made only once.
    initRemoteDiscovery();
    getDeviceController().start();
  }

  /**
   * The TV devices found on the network and those the user paired, offered as media routes; the
   * lounge's remote control is their session. The network is the place's (see stubs/lib: the
   * pairing library's discovery and pairing server).
   */
  public synchronized DeviceController getDeviceController() {
    if (deviceController == null) {
      // Fetched first so that discovery and remoteControl are set before they are passed below.
      MediaRouteManager routeManager = getMediaRouteManager();
      PairingServer pairingServer = new PairingServer(discovery);
      // The saved-screens requester and the pairing requester share one pairing server and the
      // application's authorizer.
      deviceController = new DeviceController(getNetworkStatus(),
          new LanDeviceConnector(discovery), remoteControl, new AppStatusRequester(discovery),
          new SavedScreensRequester(pairingServer, getUserAuthorizer()),
          new PairingRequester(pairingServer, getUserAuthorizer()));
      // The route manager is registered as a listener on the controller, which lets it add the
      // devices the controller finds as routes.
      deviceController.addListener(routeManager);
    }
    return deviceController;
  }
}
