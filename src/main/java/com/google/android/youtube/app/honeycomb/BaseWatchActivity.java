/*
 * Runs the watch screen: it turns the launching intent into an IndexedIterator of videos and hands
 * that to a Director, which plays them through a PlayerView with its control, ad, branding, live
 * and subtitle overlays. routeIntent picks the source from the intent (a voice search, an artist
 * id, or a video id, playlist URI or watch URI), and handleIntent can first require sign-in, in
 * which case routing resumes in onAuthenticated. Director callbacks then update the action bar
 * title, the video menu, the remote-control panel and the system UI. The fullscreen, paused,
 * adShowing and keepControls flags are shared and together decide in updateControlsVisibility
 * whether the system UI may auto-hide. savedDirectorState and startPosition carry playback across
 * onStop, onSaveInstanceState and re-creation, and startPlayback uses them up. onCreate must build
 * the director, panel and receivers before onStart registers them and routes the intent.
 */
package com.google.android.youtube.app.honeycomb;

import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.androud.youtube.R;
import com.google.android.youtube.StyleableAttrs;
import com.google.android.youtube.app.AppSettings;
import com.google.android.youtube.app.Navigator;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.YouTubePlatformUtil;
import com.google.android.youtube.app.compat.ActionBarCallbacks;
import com.google.android.youtube.app.compat.CompatMenu;
import com.google.android.youtube.app.compat.CompatMenuItem;
import com.google.android.youtube.app.compat.SupportActionBar;
import com.google.android.youtube.app.compat.SystemUiHiderFactory;
import com.google.android.youtube.app.honeycomb.phone.YouTubeActivity;
import com.google.android.youtube.app.honeycomb.phone.ActionBarMenuController;
import com.google.android.youtube.app.honeycomb.phone.MediaRouteMenuController;
import com.google.android.youtube.app.honeycomb.player.LiveBadgeOverlay;
import com.google.android.youtube.app.honeycomb.tablet.WatchActivity;
import com.google.android.youtube.app.honeycomb.ui.ActionBarMenuHelper;
import com.google.android.youtube.app.honeycomb.ui.ActionBarMenuListener;
import com.google.android.youtube.app.player.StreamSelector;
import com.google.android.youtube.app.remote.RemoteControl;
import com.google.android.youtube.app.remote.RemoteControlListener;
import com.google.android.youtube.app.remote.RemoteControlProvider;
import com.google.android.youtube.app.remote.SsdpPairingHelper;
import com.google.android.youtube.app.ui.RemoteControlPanel;
import com.google.android.youtube.app.ui.RemoteControlPanelListener;
import com.google.android.youtube.app.ui.RemotePlaybackListener;
import com.google.android.youtube.app.ui.PlayerDelegate;
import com.google.android.youtube.app.ui.UserVideoStateLoader;
import com.google.android.youtube.app.ui.WatchInfoListener;
import com.google.android.youtube.app.ui.Refreshable;
import com.google.android.youtube.core.Analytics;
import com.google.android.youtube.core.ErrorHelper;
import com.google.android.youtube.core.L;
import com.google.android.youtube.core.async.ActivityCallback;
import com.google.android.youtube.core.async.AuthCallback;
import com.google.android.youtube.core.async.GDataRequest;
import com.google.android.youtube.core.async.GDataRequestFactory.TimeFilter;
import com.google.android.youtube.core.async.Requester;
import com.google.android.youtube.core.async.UserAuthorizer;
import com.google.android.youtube.core.async.paging.GDataPagedIterator;
import com.google.android.youtube.core.async.paging.IndexedIterator;
import com.google.android.youtube.core.async.paging.IteratorFactory;
import com.google.android.youtube.core.client.VideoStats2Client.Feature;
import com.google.android.youtube.core.client.YouTubeApi;
import com.google.android.youtube.core.client.UriRequester;
import com.google.android.youtube.core.client.StringRequester;
import com.google.android.youtube.core.client.SubtitleRequester;
import com.google.android.youtube.core.client.AdStatsClientFactory;
import com.google.android.youtube.core.client.ChannelClient;
import com.google.android.youtube.core.client.PlaybackStatsClient;
import com.google.android.youtube.core.model.Branding;
import com.google.android.youtube.core.model.UserAuth;
import com.google.android.youtube.core.model.VastAd;
import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.core.player.DefaultAdultContentHelper;
import com.google.android.youtube.core.player.Director;
import com.google.android.youtube.core.player.Director.DirectorState;
import com.google.android.youtube.core.player.Director.StopReason;
import com.google.android.youtube.core.player.DirectorException;
import com.google.android.youtube.core.player.DirectorListener;
import com.google.android.youtube.core.player.PlayerHelper;
import com.google.android.youtube.core.player.PlayerView;
import com.google.android.youtube.core.player.overlay.AdOverlay;
import com.google.android.youtube.core.player.overlay.DefaultAdOverlay;
import com.google.android.youtube.core.player.overlay.DefaultBrandingOverlay;
import com.google.android.youtube.core.player.overlay.DefaultControllerOverlay;
import com.google.android.youtube.core.player.overlay.DefaultLiveOverlay;
import com.google.android.youtube.core.player.overlay.DefaultSubtitlesOverlay;
import com.google.android.youtube.core.utils.DeviceOrientationHelper;
import com.google.android.youtube.core.utils.DeviceOrientationListener;
import com.google.android.youtube.core.utils.DockReceiver;
import com.google.android.youtube.core.utils.DockStateListener;
import com.google.android.youtube.core.utils.FeatureFlags;
import com.google.android.youtube.core.utils.HdmiReceiver;
import com.google.android.youtube.core.utils.HdmiStateListener;
import com.google.android.youtube.core.utils.ParsedWatchUri;
import com.google.android.youtube.core.utils.Preconditions;
import com.google.android.youtube.core.utils.DeviceUtil;
import com.google.android.youtube.core.utils.Util;
import com.google.android.youtube.core.v11.ui.SystemUiHider;
import com.google.android.youtube.core.v11.ui.SystemUiListener;
import com.google.android.youtube.gmsplus1.PlusOneClient;
import com.google.android.youtube.gmsplus1.PlusOneFragment;
import com.google.android.youtube.gmsplus1.StyleablePlusOneButtonWithPopup;
import com.google.android.ytremote.model.SsdpId;

import java.text.ParseException;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Abstract base of the phone and tablet watch activities; a subclass supplies the layout, how the
 * action bar is shown or hidden, the non-fullscreen layout per orientation, the +1 button, whether
 * it is a phone layout, and its own views.
 */
public abstract class BaseWatchActivity extends YouTubeActivity implements
        View.OnClickListener, ActionBarCallbacks, ActionBarMenuListener,
        RemoteControlListener, RemoteControlPanelListener,
        RemotePlaybackListener, WatchInfoListener, Refreshable,
        AuthCallback, DirectorListener, DeviceOrientationListener,
        DockStateListener, HdmiStateListener, SystemUiListener {

    // Accessors used by the callback classes of this package.
    static void startPlayback(BaseWatchActivity activity,
            UserAuth authenticatedUser, Uri watchUri, List videoIds,
            Uri playlistUri, int playlistStartPosition) {
        activity.startPlayback(authenticatedUser, null, videoIds, null, 0);
    }

    static void showError(BaseWatchActivity activity, String message) {
        activity.showError(message);
    }

    /**
     * The tablet class is chosen when DeviceUtil.isTablet is true and the phone class otherwise,
     * so every intent factory below reaches the subclass that suits the device.
     */
    private static Class getWatchClass(Activity activity) {
        activity.getApplication();
        return DeviceUtil.isTablet(activity) ? WatchActivity.class
                : com.google.android.youtube.app.honeycomb.phone.WatchActivity.class;
    }

    /**
     * The "feature" extra travels as an enum ordinal; startPlayback maps it back and uses
     * NO_FEATURE for a missing or out-of-range ordinal.
     */
    public static Intent createVideoIntent(Activity activity, String videoId,
            Feature feature) {
        return new Intent(activity, getWatchClass(activity))
                .putExtra("video_id", Preconditions.checkNotNull(videoId)).putExtra(
                        "feature", feature.ordinal());
    }

    /**
     * With authenticate true, handleIntent signs the user in first and only routes the intent once
     * onAuthenticated delivers the UserAuth.
     */
    public static Intent createAuthenticatedVideoIntent(Activity activity,
            String videoId, boolean authenticate, Feature feature) {
        return createVideoIntent(activity, videoId, feature).putExtra(
                "authenticate", authenticate);
    }

    /**
     * The "unfavorite_uri" extra is read again in onVideoLoaded and onAdFinished and passed with
     * the video to the menu helper's setVideo.
     */
    public static Intent createUnfavoriteIntent(Activity activity,
            String videoId, Uri unfavoriteUri, Feature feature) {
        return new Intent(activity, getWatchClass(activity))
                .putExtra("video_id", Preconditions.checkNotNull(videoId)).putExtra(
                        "unfavorite_uri", Preconditions
                                .checkNotNull(unfavoriteUri)).putExtra("feature",
                        feature.ordinal());
    }

    /**
     * routeIntent looks the artist up by name through artistClient; an extra that is present but
     * empty shows a generic error and finishes the activity.
     */
    public static Intent createArtistIntent(Activity activity, String artistId,
            Feature feature) {
        return new Intent(activity, getWatchClass(activity)).putExtra(
                "artist_id", Preconditions.checkNotNull(artistId)).putExtra("feature",
                feature.ordinal());
    }

    /**
     * startPosition indexes into the playlist; a position restored from saved state takes
     * precedence over it in startPlayback.
     */
    public static Intent createPlaylistIntent(Activity currentActivity,
            Uri playlistUri, int startPosition, boolean authenticate,
            Feature feature) {
        return new Intent(currentActivity, getWatchClass(currentActivity))
                .putExtra("playlist_uri", Preconditions.checkNotNull(
                        playlistUri)).putExtra("playlist_start_position",
                        startPosition).putExtra("authenticate", authenticate)
                .putExtra("feature", feature.ordinal());
    }

    private Navigator navigator;
    ActionBarMenuController watchMenuHandler;
    private SystemUiHider systemUiHider;
    private AdOverlay adOverlay;
    /**
     * The iterator last handed to the director; saveState stores its getIndex in startPosition so
     * a re-created activity resumes at the same item.
     */
    private IndexedIterator currentRequest;

    private AudioManager audioManager;
    /**
     * True between onAdShowing and onAdHidden; while set, updateControlsVisibility leaves the
     * system UI visible.
     */
    private boolean adShowing;
    private boolean fullscreen;
    /**
     * Set from the "force_fullscreen" extra: the activity stays in landscape fullscreen with the
     * fullscreen button disabled, orientation changes are ignored, and Back finishes it.
     */
    private boolean forceFullscreen;
    /**
     * Read from "finish_on_ended" in onStart; onStopped finishes the activity after the last item
     * only when this is set.
     */
    private boolean finishOnEnded;
    private boolean isLiveVideo;
    private boolean keepControls;
    /**
     * Tracks the player's own pause state from onPlayerPaused and onPlayerResumed, for
     * updateControlsVisibility.
     */
    private boolean paused;
    /**
     * True when no remote control is attached; onDirectorError only auto-skips unavailable videos
     * in that case.
     */
    private boolean remoteDisconnected;

    /**
     * True between onResume and onPause; when a remote disconnects, local playback only resumes if
     * the activity is resumed.
     */
    private boolean resumed;
    /**
     * Gates the video-specific menu items; updateVideo sets it only for a non-null video that has
     * actions.
     */
    private boolean videoMenuEnabled;
    /**
     * Content padding requested through setContentPadding; applyPadding adds actionBarHeight to
     * the top value.
     */
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private int actionBarHeight;
    /**
     * Index to resume at, or -1 when none was saved; onCreate reads it from the saved bundle and
     * saveState refreshes it.
     */
    private int startPosition;
    /**
     * videoTitle keeps the loaded video's title, while displayTitle is what the fullscreen action
     * bar shows, which is the advertisement label during an ad.
     */
    private String videoTitle = "";
    private String displayTitle = "";
    private Toast toast;

    private PlayerView playerView;
    DefaultControllerOverlay controlsOverlay;
    private DeviceOrientationHelper orientationHelper;
    private HdmiReceiver hdmiReceiver;
    private DockReceiver dockReceiver;
    private YouTubePlatformUtil platformUtil;
    RemoteControlProvider remoteController;
    RemoteControlProvider remoteListenerRegistry;
    private AudioNoisyReceiver playbackMonitor;
    private ConnectivityReceiver connectivityReceiver;
    private MediaRouteMenuController routeMenu;
    private PlayerDelegate watchMenuHelper;
    /**
     * A director state waiting to be restored: startPlayback restores it and then nulls it, and
     * onStop only captures a new one while it is null.
     */
    private DirectorState savedDirectorState;
    private YouTubeApi gdataClient;
    private KeyguardManager keyguardManager;
    private UserAuthorizer userAuthorizer;
    private YouTubeApplication application;
    RemoteControlPanel playerControls;
    private ChannelClient channelClient;
    ErrorHelper errorReporter;
    private FeatureFlags featureFlags;
    private StringRequester artistClient;
    private PlusOneClient plusClient;
    private PlusOneFragment plusFragment;
    private ViewGroup statusContainer;
    private ImageView errorIcon;
    private TextView errorMessage;
    private ProgressBar loadingIcon;
    private Button retryButton;
    private AppSettings settings;
    private SsdpPairingHelper ssdpHelper;
    private Analytics analytics;
    private SharedPreferences preferences;
    private LiveBadgeOverlay liveBadge;

    private SupportActionBar actionBar;
    Director director;
    PlayerHelper playerHelper;

    @Override
    protected final void initFromApplication(YouTubeApplication application) {
        super.initFromApplication(application);
        userAuthorizer = application.getUserAuthorizer();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // onPreCreate runs before super.onCreate, ahead of any content or window setup.
        onPreCreate();
        super.onCreate(savedInstanceState);
        forceFullscreen = getIntent().getBooleanExtra("force_fullscreen",
                false);

        // The layout has to be set before any findViewById below, including the player view and
        // the status views.
        setContentView(getLayoutResource());

        // Landscape-only devices never pad the content for the action bar; every other device
        // starts with the padding.
        if (!Util.isLandscapeOnlyDevice()) {
            updateActionBarHeight(true);
        }

        application = (YouTubeApplication) getApplication();

        settings = application.getConfig();
        analytics = application.getAnalytics();
        preferences = application.getPreferences();
        errorReporter = application.getErrorHelper();
        featureFlags = application.getFeatureFlags();

        playerView = (PlayerView) findViewById(R.id.watch_player);
        playerHelper = new PlayerHelper(this,
                playerView.getVideoView(), new StreamSelector(
                        application, application.getConfig(), featureFlags));
        // The player settings from the app config are applied to the helper before the director is
        // built on top of it.
        playerHelper.applySettings(settings.getPlayerSettings());

        hdmiReceiver = new HdmiReceiver(this, this);
        dockReceiver = new DockReceiver(this, this);
        actionBar = getSupportActionBar();

        gdataClient = application.getYouTubeApi();
        UriRequester uriRequester = application.getUriRequester();
        channelClient = application.getChannelClient();
        AdStatsClientFactory adStatsFactory = application.getAdStatsClientFactory();
        PlaybackStatsClient client = application
                .getPlaybackStatsClient();
        SubtitleRequester subtitleRequester = application.getSubtitleRequester();

        artistClient = application.getStringRequester();
        plusClient = application.getPlusOneClient();
        String pageTag = PlusOneFragment.class.getName();
        // A PlusOneFragment restored by the fragment manager after re-creation is found by its tag
        // and reused, so a second one is not added on each recreate.
        PlusOneFragment fragment = (PlusOneFragment) getSupportFragmentManager()
                .findFragmentByTag(pageTag);
        if (fragment == null) {
            fragment = new PlusOneFragment();
            getSupportFragmentManager().beginTransaction().add(fragment, pageTag).commit();
        }
        plusFragment = fragment;
        navigator = getNavigator();
        remoteController = application.getRemoteControlProvider();

        liveBadge = new LiveBadgeOverlay(this);
        playerView.addView(liveBadge);

        DefaultAdultContentHelper adultContentHelper = new DefaultAdultContentHelper(this, preferences,
                userAuthorizer, gdataClient);
        // This overlay carries the on-video controls; updateFullscreenState later locks it in
        // fullscreen while docked or on HDMI.
        controlsOverlay = new DefaultControllerOverlay(this);
        controlsOverlay.setShowFullscreenInPortrait(getResources()
                .getBoolean(R.bool.show_fullscreen_button_in_portrait));
        // The ad overlay is built around the controls overlay's view, so the controls are
        // available while an ad plays.
        adOverlay = new DefaultAdOverlay(this, analytics, controlsOverlay
                .getControlsView(), true);
        DefaultBrandingOverlay brandingOverlay = new DefaultBrandingOverlay(
                this);
        DefaultLiveOverlay liveOverlay = new DefaultLiveOverlay(this);
        DefaultSubtitlesOverlay subtitlesOverlay = new DefaultSubtitlesOverlay(
                this);

        playerView.addOverlays(brandingOverlay, subtitlesOverlay, controlsOverlay,
                adOverlay, liveOverlay);

        // The director receives every overlay added above plus the clients it needs, and reports
        // back through this activity as DirectorListener.
        director = Director.create(playerView, playerHelper, this, preferences,
                gdataClient, uriRequester, client, channelClient,
                subtitleRequester, adultContentHelper, analytics, application
                        .getPlayerConfig(), this, controlsOverlay, brandingOverlay,
                adOverlay, liveOverlay, subtitlesOverlay, errorReporter,
                featureFlags, application.getStatsClient(), application
                        .getAdsClient(), adStatsFactory);
        // A second controller overlay for the remote panel: it never auto-hides, never offers
        // fullscreen in portrait and ignores taps, so remote controls stay on screen.
        DefaultControllerOverlay playerOverlay = new DefaultControllerOverlay(
                this);
        playerOverlay.setAutoHide(false);
        playerOverlay.setShowFullscreenInPortrait(false);
        playerOverlay.setHideOnTap(false);
        playerControls = RemoteControlPanel.create(playerHelper, this,
                uriRequester, subtitleRequester, analytics, playerOverlay,
                playerView, this, this);
        playerView.addView(playerControls.getView());
        // On landscape-only devices the system UI hider is enabled and hidden from the start,
        // because applyFullscreen never enables it there.
        systemUiHider = SystemUiHiderFactory.create(this, playerView, this);
        if (Util.isLandscapeOnlyDevice()) {
            systemUiHider.setEnabled(true);
            systemUiHider.setHidden(true);
        }

        platformUtil = application.getPlatformUtil();

        statusContainer = (ViewGroup) findViewById(R.id.watch_status_container);
        loadingIcon = (ProgressBar) findViewById(R.id.watch_loading_icon);
        errorIcon = (ImageView) findViewById(R.id.watch_error_icon);
        errorMessage = (TextView) findViewById(R.id.watch_error_message);
        retryButton = (Button) findViewById(R.id.watch_retry_button);
        retryButton.setOnClickListener(this);

        ssdpHelper = application.getSsdpPairingHelper();
        // Remote discovery and screens are set up before the pairing helper is read again and
        // before any pairing that startPlayback may do.
        application.initRemoteDiscovery();
        application.initRemoteScreens();
        ssdpHelper = application.getSsdpPairingHelper();
        watchMenuHelper = new PlayerDelegate(this, gdataClient,
                userAuthorizer, application.getYouTubeApi(),
                application.getConfig(), analytics, this, platformUtil,
                navigator, errorReporter, playerHelper);
        ActionBarMenuHelper helper = getActionBarMenuHelper();
        watchMenuHandler = new ActionBarMenuController(this, helper);
        playbackMonitor = new AudioNoisyReceiver(this, (byte) 0);
        connectivityReceiver = new ConnectivityReceiver(this, (byte) 0);

        // Android Beam needs API level 14 or later, so older devices skip the NFC setup.
        if (Util.SDK_INT >= 14) {
            NfcBeamHelper.setUpBeam(this, director);
        }

        // The orientation helper exists only on devices that can rotate; each later use either
        // checks the same condition or is a callback from the helper itself.
        if (!Util.isLandscapeOnlyDevice()) {
            orientationHelper = new DeviceOrientationHelper(this,
                    this);
        }
        audioManager = (AudioManager) getSystemService("audio");
        actionBar.setCallbacks(this);
        getActionBarMenuHelper().setListener(this);
        // Search is disabled in the action bar on the watch screen.
        helper
                .setSearchMode(
                        ActionBarMenuHelper.SearchMode.DISABLED);

        remoteListenerRegistry = application.getRemoteControlProvider();

        // Both values are restored from the keys written in onSaveInstanceState; a fresh start
        // gets null and -1, meaning nothing to restore.
        savedDirectorState = savedInstanceState == null ? null
                : (DirectorState) savedInstanceState
                        .getParcelable("director_state");
        startPosition = savedInstanceState == null ? -1 : savedInstanceState
                .getInt("playlist_start_position");

        keyguardManager = (KeyguardManager) getSystemService("keyguard");

        initViews();
        // Running the configuration handler once applies the fullscreen state and layout for the
        // orientation the activity starts in.
        onConfigurationChanged(getResources().getConfiguration());
        // A single long toast is created up front and reused with new text, for example by
        // onDirectorError for skipped videos.
        toast = Util.makeToast(this, "", Toast.LENGTH_LONG);
        // The loading state stays up until onRefresh hides the status container.
        showLoading();
    }

    @Override
    public void onStart() {
        super.onStart();
        Intent intent = getIntent();
        // A forced start sets fullscreen before applyFullscreen runs and asks for sensor landscape
        // (SCREEN_ORIENTATION_SENSOR_LANDSCAPE, 6) on devices that can rotate.
        if (forceFullscreen) {
            fullscreen = true;
            director.setFullscreenButtonEnabled(false);
            director.setFullscreen(true);
            if (!Util.isLandscapeOnlyDevice()) {
                setRequestedOrientation(6);
            }
        }
        // On a restart after onStop, fullscreen still holds its last value, so the previous mode
        // is applied again.
        applyFullscreen(fullscreen);
        finishOnEnded = intent.getBooleanExtra("finish_on_ended", false);

        // Each receiver and listener registered here is unregistered in onStop, keeping
        // registrations paired across visible periods.
        hdmiReceiver.register();
        dockReceiver.register();

        application.setForegroundScreen(2);
        audioManager.requestAudioFocus(null, Integer.MIN_VALUE,
                AudioManager.AUDIOFOCUS_GAIN);
        playbackMonitor.register();
        connectivityReceiver.register();

        remoteListenerRegistry.addListener(this);

        // A user who is already signed in gets the +1 client connected now; a user who signs in
        // later is connected in onAuthenticated.
        if (userAuthorizer.isSignedIn()) {
            plusFragment.connect(plusClient, userAuthorizer.getAccountName());
        }

        // The intent is handled on every start, including after onStop; a director state saved at
        // that stop is restored by startPlayback rather than started over.
        handleIntent(intent);
    }

    /**
     * With "authenticate" set, routing waits for the authorizer's callback (onAuthenticated,
     * onNotAuthenticated or onAuthenticationError); otherwise it routes at once with no user.
     */
    private void handleIntent(Intent intent) {
        if (intent.getBooleanExtra("authenticate", false)) {
            userAuthorizer.authenticate(this, this);
        } else {
            routeIntent(intent, null);
        }
    }

    /**
     * Three sources in order: a voice "play from search" action, an "artist_id" extra, and
     * otherwise the video id, playlist URI or watch URI handed to startPlayback. An empty query or
     * artist id finishes with a generic error.
     */
    private void routeIntent(Intent intent, UserAuth authenticatedUser) {
        if ("android.media.action.MEDIA_PLAY_FROM_SEARCH".equals(intent.getAction())) {
            String query = intent.getStringExtra("query");
            if (TextUtils.isEmpty(query)) {
                L.warn("empty search query");
                errorReporter.showError(R.string.error_generic);
                finish();
            } else {
                // The search result is delivered through ActivityCallback to SearchResultCallback,
                // which carries authenticatedUser on to playback.
                gdataClient
                        .getHistoryFeed()
                        .request(
                                gdataClient.getRequestFactory().getSearchRequest(query,
                                        TimeFilter.ALL_TIME),
                                ActivityCallback
                                        .create(
                                                this,
                                                new SearchResultCallback(
                                                        this,
                                                        authenticatedUser)));
            }
        } else {
            // Only a present artist id takes this branch; a missing extra (null) falls through to
            // video and playlist handling.
            String artistId = intent.getStringExtra("artist_id");
            if (artistId != null) {
                if (TextUtils.isEmpty(artistId)) {
                    L.warn("empty artistId");
                    errorReporter.showError(R.string.error_generic);
                    finish();
                } else {
                    artistClient
                            .fetchByName(
                                    artistId,
                                    ActivityCallback
                                            .create(
                                                    this,
                                                    new ArtistTapeCallback(
                                                            this,
                                                            authenticatedUser)));
                }
            } else {
                Uri watchUri = intent.getData();
                String videoId = intent.getStringExtra("video_id");
                Uri playlistUri = (Uri) intent.getParcelableExtra("playlist_uri");
                int playlistStartPosition = intent.getIntExtra(
                        "playlist_start_position", 0);

                List<String> videoIds = null;
                // A single non-empty id becomes a one-element list; with no id, videoIds stays
                // null and startPlayback falls back to the playlist URI or the watch URI.
                if ((videoId != null) && (!TextUtils.isEmpty(videoId))) {
                    videoIds = new LinkedList<String>();
                    videoIds.add(videoId);
                }
                startPlayback(authenticatedUser, watchUri, videoIds,
                        playlistUri, playlistStartPosition);
            }
        }
    }

    /**
     * Builds currentRequest from the first source present, in this order: explicit ids, the
     * playlist URI, then the watch URI. For example, an intent carrying both "video_id" and
     * "playlist_uri" plays just that video. Afterwards it either restores the saved director state
     * or starts playing.
     */
    private void startPlayback(UserAuth authenticatedUser, Uri watchUri,
            List<String> videoIds, Uri playlistUri,
            int playlistStartPosition) {
        Intent intent = getIntent();
        application.onWatchRequested();
        // A position restored from saved state wins over the intent's.
        if (startPosition != -1) {
            playlistStartPosition = startPosition;
        }

        int startTime;
        Map videoInfoOverrides;

        // Explicit ids and playlists always start at time 0 and carry no video info overrides;
        // only a watch URI supplies those.
        if (videoIds != null && !videoIds.isEmpty()) {
            currentRequest = createRequest(videoIds,
                    playlistStartPosition, authenticatedUser);
            startTime = 0;
            videoInfoOverrides = null;
        } else if (playlistUri != null) {
            YouTubeApi client = gdataClient;
            Requester itemsReq;
            GDataRequest itemsRequest;
            // Without a user, the playlist is requested from the favorites feed requester; with
            // one, from the news feed requester with an authenticated playlist request.
            if (authenticatedUser == null) {
                itemsReq = client.getFavoritesFeed();
                itemsRequest = client.getRequestFactory().getPlaylistRequest(
                        playlistUri);
            } else {
                itemsReq = client.getNewsFeed();
                itemsRequest = client.getRequestFactory().getAuthenticatedPlaylistRequest(
                        playlistUri, authenticatedUser);
            }
            // The paged iterator begins at playlistStartPosition, which may already have been
            // replaced by the restored startPosition.
            currentRequest = new GDataPagedIterator(itemsReq,
                    itemsRequest, playlistStartPosition);
            startTime = 0;
            videoInfoOverrides = null;
        } else {
            // With no id, no playlist and no data URI there is nothing to play, so the activity
            // shows a generic error and finishes.
            if (watchUri == null) {
                L.warn("invalid intent format");
                errorReporter.showError(R.string.error_generic);
                finish();
                return;
            }
            try {
                // The parsed URI supplies the ids, a start time and extra parameters, which
                // director.play receives as video info overrides.
                ParsedWatchUri parsedWatchUri = ParsedWatchUri.parse(watchUri);
                currentRequest = createRequest(parsedWatchUri.videoIds,
                        playlistStartPosition, authenticatedUser);
                startTime = parsedWatchUri.startTime;
                videoInfoOverrides = parsedWatchUri.params;

                String youtubeTvUid = intent
                        .getStringExtra("youtube_tv_uid");
                // A "youtube_tv_uid" extra pairs with that screen through the SSDP helper;
                // RemotePairingCallback handles the outcome.
                if (youtubeTvUid != null) {
                    parsedWatchUri.videoIds.get(0);
                    SsdpId ssdpId = new SsdpId(youtubeTvUid);
                    ssdpHelper.pair(ssdpId, new RemotePairingCallback(this));
                }
            } catch (ParseException e) {
                L.warn("invalid intercepted URI");
                errorReporter.showError(R.string.error_generic);
                finish();
                return;
            }
        }
        // A saved state is restored into the new request and then cleared, so a later handleIntent
        // in the same activity instance starts fresh playback.
        if (savedDirectorState != null) {
            director.restore(currentRequest, savedDirectorState);
            savedDirectorState = null;
        } else {
            // The ordinal is bounds-checked before indexing Feature.values(): a missing extra
            // gives the NO_FEATURE default, and an out-of-range value such as -1 is also replaced
            // by NO_FEATURE.
            Feature feature = Feature.NO_FEATURE;
            int feat = intent.getIntExtra("feature", feature.ordinal());
            if ((feat < 0) || (feat >= Feature.values().length)) {
                feat = feature.ordinal();
            }

            director.play(currentRequest, Feature.values()[feat], false,
                    startTime, videoInfoOverrides);
        }
    }

    /**
     * A one-element list uses the single-video iterator, which ignores startPosition; a longer
     * list uses the multi-video iterator starting at startPosition.
     */
    private IndexedIterator createRequest(List<String> videoIds,
            int startPosition, UserAuth authenticatedUser) {
        if (videoIds.size() == 1) {
            String videoId = videoIds.get(0);
            return IteratorFactory
                    .createForVideoId(gdataClient, videoId,
                            authenticatedUser);
        } else {
            return IteratorFactory
                    .createForVideoIds(gdataClient, videoIds,
                            authenticatedUser, startPosition);
        }
    }

    /**
     * The +1 client is connected under the account just authenticated, then the current intent is
     * routed with that user.
     */
    @Override
    public final void onAuthenticated(UserAuth authenticatedUser) {
        plusFragment.connect(plusClient, authenticatedUser.accountName);
        routeIntent(getIntent(), authenticatedUser);
    }

    /**
     * A new watch URI reaching this running activity is compared with the video in the remote
     * panel. If it differs, or the panel has none, a fresh watch intent for the URI's first id is
     * started with the REMOTE_QUEUE feature; if it matches, nothing happens. setIntent is not
     * called, so getIntent keeps returning the launching intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        ParsedWatchUri parsedWatchUri;
        try {
            parsedWatchUri = ParsedWatchUri.parse(intent.getData());
        } catch (ParseException e) {
            L.error("invalid intercepted URI", e);
            finish();
            return;
        }

        if ((playerControls.getVideoId() == null)
                || !playerControls.getVideoId().equals(
                        parsedWatchUri.videoIds.get(0))) {
            startActivity(createVideoIntent(this,
                    (String) parsedWatchUri.videoIds.get(0), Feature.REMOTE_QUEUE));
        }
    }

    /**
     * Declining sign-in leaves nothing to play, so the activity closes.
     */
    @Override
    public final void onNotAuthenticated() {
        finish();
    }

    @Override
    public final void onAuthenticationError(String message, Exception e) {
        L.error("error authenticating for playlist request", e);
        finish();
    }

    /**
     * Landscape-only devices inflate their own menu resource. The route menu controller is created
     * here, so the route handling in onMenuItemSelected relies on the menu having been created
     * first.
     */
    @Override
    public final boolean onCreateMenu(CompatMenu menu) {
        super.onCreateMenu(menu);

        int menuRes = Util.isLandscapeOnlyDevice() ? R.menu.s2_watch_menu
                : R.menu.watch_menu;
        getCompatMenuInflater().inflate(menuRes, menu);
        watchMenuHandler.setupMenu(menu);
        routeMenu = new MediaRouteMenuController(this,
                application.getMediaRouteManager());
        routeMenu.attachMenu(menu);
        routeMenu.updateVisibility();
        return true;
    }

    @Override
    public final boolean onPrepareMenu(CompatMenu menu) {
        super.onPrepareMenu(menu);
        // The menu controller refreshes its items from its current video, ad and fullscreen state
        // each time the menu is prepared.
        watchMenuHandler.updateMenu();
        return true;
    }

    @Override
    public final boolean onMenuItemSelected(CompatMenuItem item) {
        // The route items, the action bar's and the overflow's, open the route picker.
        if (item.getItemId() == R.id.menu_media_route || item.getItemId() == R.id.menu_cast
                || item.getItemId() == R.id.menu_media_route_overflow) {
            return routeMenu.onMenuItemClick(item);
        }
        // Until a video with actions is loaded, the video items fall through to the base class's
        // handling.
        if (!videoMenuEnabled) {
            return super.onMenuItemSelected(item);
        }
        switch (item.getItemId()) {
        case R.id.menu_learn_more:
            analytics.trackEvent("LearnMore", "Menu");
            director.openLearnMore();
            return true;

        case R.id.menu_goto_advert:
            analytics.trackEvent("GotoAd", "Menu");
            director.gotoAdvertiser();
            return true;

        case R.id.menu_add_to_overflow:
        case R.id.menu_add_to:
            watchMenuHelper.addTo();
            return true;

        case R.id.menu_share:
        case R.id.menu_share_overflow:
            watchMenuHelper.share();
            return true;

        case R.id.menu_like:
            watchMenuHelper.like();
            return true;

        case R.id.menu_dislike:
            watchMenuHelper.dislike();
            return true;

        case R.id.menu_flag:
            watchMenuHelper.flag();
            return true;

        case R.id.menu_copy_url:
            watchMenuHelper.copyUrl();
            return true;

        case R.id.menu_add_youtube_tv:
            watchMenuHelper.addToYouTubeTv();
            return true;
        }

        return super.onMenuItemSelected(item);
    }

    /**
     * A reload drops the current video from the menus and shows the loading state again until
     * onRefresh.
     */
    @Override
    public void onReload() {
        onVideoCleared();
        showLoading();
    }

    /**
     * The director dropped its video; subclasses also clear what they show of it.
     */
    public void onVideoCleared() {
        updateVideo(null, null);
    }

    /**
     * The menu helper always gets the video (null clears it); the menu gate opens only when
     * PlayerDelegate.hasActions accepts a non-null video.
     */
    private void updateVideo(Video video, Uri unfavoriteUri) {
        watchMenuHelper.setVideo(video, unfavoriteUri);
        videoMenuEnabled = (video != null)
                && PlayerDelegate.hasActions(video);
    }

    /**
     * The title is put on the action bar straight away only in fullscreen; applyFullscreen sets it
     * when fullscreen is entered later. The load also updates the menus, the remote panel, the
     * video tracker, the live state and the +1 button.
     */
    @Override
    public void onVideoLoaded(Video video) {
        videoTitle = video.title;
        displayTitle = videoTitle;
        if (fullscreen) {
            setActionBarTitle(displayTitle);
        }
        watchMenuHandler.setVideo(video);
        updateVideo(video, (Uri) getIntent().getParcelableExtra(
                "unfavorite_uri"));
        // While a screen plays the video, this device only loads it, paused.
        if (playerControls.hasRemoteControl()) {
            director.pause();
        }
        playerControls.setVideo(video);
        if (getVideoTracker() != null) {
            getVideoTracker().setCurrentVideoId(video.id);
        }
        // The live badge is hidden on load and shown again by onPlayerResumed only when
        // isLiveVideo is set.
        liveBadge.hide();
        isLiveVideo = video.isLive();
        // The user's own state for this video is loaded through peekAuth, so a signed-out user is
        // not asked to sign in.
        userAuthorizer.peekAuth(
                new UserVideoStateLoader(video, this, gdataClient,
                        errorReporter));

        StyleablePlusOneButtonWithPopup plusOneButton = getPlusOneButton();
        // The +1 button shows only for a signed-in user when the feature flag is on and the +1
        // client serves that account; otherwise it is removed from the layout.
        if ((userAuthorizer.isSignedIn()) && (featureFlags.isEnabled())
                && (plusClient.isAvailableFor(userAuthorizer.getAccountName()))) {
            plusOneButton.initialize(plusFragment.getPlusClient(), Util.getVideoUrl(video));
            plusOneButton.setVisibility(View.VISIBLE);
        } else {
            plusOneButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBrandingLoaded(Branding branding) {
    }

    /**
     * Play and stop transitions need no handling here; pause and resume are tracked through
     * onPlayerPaused and onPlayerResumed.
     */
    @Override
    public final void onPlaybackStarted() {
    }

    @Override
    public final void onPlaybackPaused() {
    }

    @Override
    public final void onPlaybackEnded() {
    }

    @Override
    public final void onPlaybackStopped() {
    }

    @Override
    public final void onPlaybackReset() {
    }

    /**
     * A resume clears the pause flag, shows the live badge for live videos and lets the system UI
     * auto-hide again if nothing else holds it.
     */
    @Override
    public final void onPlayerResumed() {
        paused = false;
        watchMenuHandler.onResumed();
        if (isLiveVideo) {
            liveBadge.show();
        }
        updateControlsVisibility();
    }

    /**
     * In fullscreen, and always on landscape-only devices, a pause brings the system UI back so
     * the user can reach it.
     */
    @Override
    public final void onPlayerPaused() {
        paused = true;
        watchMenuHandler.onPaused();
        liveBadge.hide();
        if ((fullscreen) || (Util.isLandscapeOnlyDevice())) {
            systemUiHider.setHidden(false);
        }
    }

    /**
     * During the ad the fullscreen title becomes the advertisement label; onAdFinished puts the
     * video title back.
     */
    @Override
    public final void onAdLoaded(VastAd ad) {
        watchMenuHandler.setAd(ad);
        displayTitle = getResources().getString(R.string.advertisement);
        if (fullscreen) {
            setActionBarTitle(displayTitle);
        }
        // On landscape-only devices the system UI stays as it is during an ad; elsewhere it is
        // shown.
        if (!Util.isLandscapeOnlyDevice()) {
            systemUiHider.setHidden(false);
        }
    }

    /**
     * After an ad, the menus, the menu gate and the title go back to the video being returned to.
     */
    @Override
    public final void onAdFinished(Video returnTo) {
        watchMenuHandler.setVideo(returnTo);
        updateVideo(returnTo, (Uri) getIntent().getParcelableExtra(
                "unfavorite_uri"));
        displayTitle = videoTitle;
        if (fullscreen) {
            setActionBarTitle(displayTitle);
        }
    }

    /**
     * ITERATOR_FINISHED leaves fullscreen unless it is forced, and finishes only with
     * finish_on_ended. AUTOPLAY_DENIED shows a toast and then finishes. Any other reason finishes
     * at once.
     */
    @Override
    public final void onStopped(StopReason stopReason) {
        if (stopReason == StopReason.ITERATOR_FINISHED) {
            if (!forceFullscreen) {
                director.setFullscreen(false);
            }
        } else if (stopReason == StopReason.AUTOPLAY_DENIED) {
            Util.showToast(this, R.string.autoplay_restriction, Toast.LENGTH_LONG);
        }

        if ((stopReason != StopReason.ITERATOR_FINISHED) || (finishOnEnded)) {
            finish();
        }
    }

    /**
     * Only the listed dialog ids are built by the watch menu helper; any other id gets null.
     */
    @Override
    protected final Dialog createDialog(int id) {
        Dialog dialog;
        switch (id) {
        case 1000:
        case 1005:
        case 1012:
        case 1015:
        case 1023:
            dialog = watchMenuHelper.createDialog(id);
            break;
        default:
            dialog = null;
            break;
        }
        return dialog;
    }

    /**
     * Only the retry button has this listener. If the director can retry, it retries; otherwise,
     * for example after a failed search or artist lookup, the loading state returns and the whole
     * intent is handled again.
     */
    @Override
    public void onClick(View v) {
        if (director.canRetry()) {
            director.retry(true);
        } else {
            showLoading();
            handleIntent(getIntent());
        }
    }

    /**
     * REQUEST_FAILED shows the message in both the status area and the remote panel. NO_STREAMS
     * and BAD_STATE auto-skip only when no remote is attached and the director has a next item.
     * Other reasons are not handled here.
     */
    @Override
    public final void onDirectorError(DirectorException exception) {
        switch (exception.reason) {
        case REQUEST_FAILED:
            showError(exception.getMessage());
            playerControls.showError(exception.getMessage());
            break;
        case NO_STREAMS:
        case BAD_STATE:
            if ((remoteDisconnected) && (director.hasNext())) {
                toast.setText(R.string.playlist_skipped_unavailable_videos);
                toast.show();
                // The skip is posted to the player view's queue, so it runs after this director
                // callback has returned.
                playerView.post(new SkipUnavailableVideoRunnable(this));
            }
            break;
        }
    }

    @Override
    public void onBackPressed() {
        // A forced-fullscreen watch has no non-fullscreen state to go back to, so Back closes it.
        if (forceFullscreen) {
            finish();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The panel is synced to whatever remote is attached at resume time, and
        // remoteDisconnected follows, because changes while paused may have been missed.
        RemoteControl remote = remoteListenerRegistry
                .getRemoteControl();
        if (remote != null) {
            playerControls.setRemoteControl(remote);
            remoteDisconnected = false;
        } else {
            playerControls.clearRemoteControl();
            remoteDisconnected = true;
        }
        playerControls.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        // Playback is paused before the director is told about the activity pause, and resumed is
        // cleared so a later remote disconnect does not restart local playback.
        director.pause();
        director.onActivityPause();
        playerControls.onPause();
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Each step undoes a registration from onStart, and the system UI is shown again before
        // the activity leaves the screen.
        audioManager.abandonAudioFocus(null);
        playbackMonitor.unregister();
        connectivityReceiver.unregister();
        hdmiReceiver.unregister();
        dockReceiver.unregister();
        systemUiHider.setHidden(false);
        remoteListenerRegistry.removeListener(this);
        watchMenuHandler.reset();
        // If onSaveInstanceState already captured the director state, that state is kept rather
        // than captured a second time.
        if (savedDirectorState == null) {
            saveState();
        }
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle state) {
        // A fresh capture is taken here; onCreate reads both keys back on re-creation.
        saveState();
        state.putParcelable("director_state", savedDirectorState);
        state.putInt("playlist_start_position", startPosition);
        super.onSaveInstanceState(state);
    }

    /**
     * The director is paused before its state is read, so the saved state is of stopped playback.
     * startPosition gets the current iterator index, or -1 when no request was ever built.
     */
    private void saveState() {
        director.pause();
        savedDirectorState = director.getState();
        startPosition = (this.currentRequest != null) ? this.currentRequest
                .getIndex()
                : -1;
    }

    @Override
    protected void onDestroy() {

        // isFinishing tells the director whether this is a real exit or a re-creation, such as
        // after a configuration change.
        director.release(isFinishing());
        if (!Util.isLandscapeOnlyDevice()) {
            orientationHelper.disable();
        }
        super.onDestroy();
    }

    /**
     * orientation 2 is Configuration.ORIENTATION_LANDSCAPE. Layouts that are not phone layouts go
     * fullscreen in landscape and leave it in portrait; phone layouts keep their fullscreen flag.
     * When not fullscreen, the subclass lays out for the orientation.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        playerControls.onConfigurationChanged(newConfig);
        boolean landscape = newConfig.orientation == 2;
        if (!isPhoneLayout()) {
            applyFullscreen(landscape);
        }
        if (!fullscreen) {
            setFullscreenLayout(newConfig.orientation == 2);
        }
    }

    /**
     * On landscape-only devices the screen is pinned to landscape (SCREEN_ORIENTATION_LANDSCAPE,
     * 0) and the fullscreen flag is forced off, because the system UI hider is managed apart from
     * fullscreen there. The rest syncs the director, the action bar, the padding, the player
     * layout and the menu with the resulting flag.
     */
    private void applyFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        if (Util.isLandscapeOnlyDevice()) {
            setRequestedOrientation(0);
            this.fullscreen = false;
        }

        director.setFullscreen(this.fullscreen);
        setActionBarVisible(!this.fullscreen);
        updateActionBarHeight(!this.fullscreen && !Util.isLandscapeOnlyDevice());
        android.view.ViewGroup.MarginLayoutParams lp = (android.view.ViewGroup.MarginLayoutParams) playerView
                .getLayoutParams();
        if (!Util.isLandscapeOnlyDevice()) {
            systemUiHider.setEnabled(this.fullscreen);
        }
        // Fullscreen lets the player fill its parent (-1 is MATCH_PARENT) with no margins or
        // content padding, under a translucent action bar.
        if (this.fullscreen) {
            setActionBarTitle(displayTitle);
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(
                    R.color.darker_transparent)));
            updateControlsVisibility();
            lp.width = -1;
            lp.height = -1;
            lp.leftMargin = 0;
            lp.topMargin = 0;
            lp.rightMargin = 0;
            lp.bottomMargin = 0;
            setContentPadding(0, 0, 0, 0);
        } else {
            if (!Util.isLandscapeOnlyDevice()) {
                systemUiHider.setHidden(false);
            }

            // Clears WindowManager FLAG_FULLSCREEN (1024) and hands window cleanup to
            // exitFullscreenWindow.
            getWindow().setFlags(0, 1024);
            exitFullscreenWindow();
            Resources resources = getResources();
            Drawable background = Util.isLandscapeOnlyDevice() ? new ColorDrawable(
                    resources.getColor(R.color.darker_transparent))
                    : resources.getDrawable(R.drawable.bg_stripes_dark_drawable);

            actionBar.setBackgroundDrawable(background);

            boolean landscape = getResources().getConfiguration().orientation == 2;
            // A layout that is not a phone layout, leaving fullscreen while in landscape, asks for
            // portrait: sensor portrait (7) from API 9 onward and plain portrait (1) before it.
            // The new orientation then arrives through onConfigurationChanged; all other cases lay
            // out for the current orientation at once.
            if ((!isPhoneLayout()) && (landscape) && (!Util.isLandscapeOnlyDevice())) {
                if (Util.SDK_INT >= 9) {
                    setRequestedOrientation(7);
                } else {
                    setRequestedOrientation(1);
                }
            } else {
                setFullscreenLayout(landscape);
            }
        }

        watchMenuHandler.setFullscreen(this.fullscreen);
        // The options menu is closed so it gets rebuilt for the new fullscreen mode.
        closeOptionsMenu();
    }

    /**
     * Orientation drives fullscreen unless fullscreen is forced; the helper is enabled again
     * because onOrientationLocked and a dock or HDMI lock disable it.
     */
    @Override
    public final void onOrientationChanged(boolean landscape) {
        if (!forceFullscreen) {
            applyFullscreen(landscape);
        }
        orientationHelper.enable();
    }

    @Override
    public final void onPlayerShown() {
    }

    @Override
    public final void onPlayerHidden() {
    }

    @Override
    public final void onRemoteChanged() {
        updateFullscreenState();
    }

    @Override
    public final void onDockStateChanged() {
        updateFullscreenState();
        if (actionBar.isShowing()) {
            actionBar.hide();
            actionBar.show();
        }
    }

    /**
     * Fullscreen is locked while HDMI is connected or the dock state is not 0. For example,
     * docking disables the fullscreen button and sets the orientation back to unspecified;
     * undocking a forced-fullscreen watch asks for sensor landscape again.
     */
    private void updateFullscreenState() {
        boolean lockedInFullscreen = (hdmiReceiver.isConnected())
                || (dockReceiver.getDockState() != 0);
        director.setFullscreenButtonEnabled(!lockedInFullscreen && !forceFullscreen);
        controlsOverlay.setLockedInFullscreen(lockedInFullscreen);

        if (lockedInFullscreen) {
            if (!Util.isLandscapeOnlyDevice()) {
                orientationHelper.disable();
                setRequestedOrientation(-1 /* SCREEN_ORIENTATION_UNSPECIFIED */);
            }
        } else if ((forceFullscreen) && (!Util.isLandscapeOnlyDevice())) {
            setRequestedOrientation(6 /* SCREEN_ORIENTATION_SENSOR_LANDSCAPE */);
        }
    }

    @Override
    protected final String getTrackingName() {
        return "yt_watch";
    }

    /**
     * From API 11 the height comes from the theme's actionBarSize attribute, and earlier from the
     * support action bar style. Without padding the height is 0, so applyPadding then uses only
     * the requested content padding.
     */
    private void updateActionBarHeight(boolean withPadding) {
        int height = 0;
        if (withPadding) {
            if (Util.SDK_INT >= 11) {
                TypedArray typedArray = getTheme()
                        .obtainStyledAttributes(
                                new int[] { android.R.attr.actionBarSize });
                height = (int) typedArray.getDimension(0, 0.0F);
                typedArray.recycle();
            } else {
                TypedArray typedArray = obtainStyledAttributes(
                        R.style.SupportActionBar,
                        StyleableAttrs.SupportActionBar);
                height = (int) typedArray.getDimension(0, 0.0F);
                typedArray.recycle();
            }
        }
        actionBarHeight = height;
        applyPadding();
    }

    /**
     * The values are kept so later changes to the action bar height can reapply them.
     */
    protected final void setContentPadding(int left, int top, int right,
            int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
        applyPadding();
    }

    /**
     * The top padding is the requested top plus the action bar height; for example, a top of 10
     * under a 48-pixel bar pads 58.
     */
    private void applyPadding() {
        View watchContainer = findViewById(R.id.watch);
        watchContainer.setPadding(paddingLeft, paddingTop + actionBarHeight,
                paddingRight, paddingBottom);
    }

    /**
     * Asking for fullscreen shows the system UI for the moment; leaving it may hide the system UI
     * again, which only happens on landscape-only devices because fullscreen is then false.
     */
    @Override
    public final void onFullscreenRequested(boolean fullscreen) {
        applyFullscreen(fullscreen);
        updateActionBarHeight(!this.fullscreen && !Util.isLandscapeOnlyDevice());
        if (fullscreen) {
            systemUiHider.setHidden(false);
        } else {
            updateControlsVisibility();
        }
    }

    /**
     * The system UI hides only in fullscreen or on landscape-only devices, and only while playing
     * with no controls lock, no ad, no remote panel shown and the director not paused; each hide
     * restarts the auto-hide timer.
     */
    private void updateControlsVisibility() {
        if (((fullscreen) || (Util.isLandscapeOnlyDevice())) && (!paused) && (!keepControls)
                && (!adShowing) && (!playerControls.isShowing())
                && (!director.isPaused())) {
            systemUiHider.setHidden(true);
            getAutoHideTimer().restart();
        }
    }

    /**
     * A lock keeps the controls up; unlocking checks at once whether they may auto-hide.
     */
    @Override
    public final void onControlsLocked(boolean locked) {
        keepControls = locked;
        updateControlsVisibility();
    }

    @Override
    public final void onPlaybackControlsShown() {
        if (fullscreen) {
            controlsOverlay.show();
        }
    }

    @Override
    public final void onControlsVisibilityChanged(boolean shown) {
    }

    /**
     * A locked orientation stops the helper from toggling fullscreen and sets
     * SCREEN_ORIENTATION_SENSOR (4); landscape-only devices ignore it.
     */
    @Override
    public final void onOrientationLocked(boolean portrait) {
        if (!Util.isLandscapeOnlyDevice()) {
            orientationHelper.disable();
            setRequestedOrientation(4);
        }
    }

    /**
     * An ad showing blocks auto-hide; when it hides, the check runs again so the UI can hide.
     */
    @Override
    public final void onAdShowing() {
        adShowing = true;
        watchMenuHandler.setAdsHidden(false);
    }

    @Override
    public final void onAdHidden() {
        adShowing = false;
        watchMenuHandler.setAdsHidden(true);
        updateControlsVisibility();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The director gets keys first; only keys it does not consume reach the base activity.
        return (director.onKeyDown(keyCode, event))
                || (super.onKeyDown(keyCode, event));
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return (director.onKeyUp(keyCode, event))
                || (super.onKeyUp(keyCode, event));
    }

    /**
     * When the remote goes away while a panel had one, local playback continues only if the
     * activity is resumed and the lock screen is not up: on-demand video seeks to the panel's
     * position and resumes, and live video jumps to the live point. Either way the panel's remote
     * is then cleared.
     */
    @Override
    public final void onRemoteControlChanged(RemoteControl remote) {
        super.onRemoteControlChanged(remote);
        if (remote == null) {
            if (playerControls.hasRemoteControl()) {
                if ((resumed) && (!keyguardManager.inKeyguardRestrictedInputMode())) {

                    if (!isLiveVideo) {
                        director.seekTo(playerControls.getPosition());
                        director.resume(true);
                    } else {
                        director.seekToLive();
                    }
                }

                playerControls.clearRemoteControl();
            }
            remoteDisconnected = true;
        } else {
            // The screen plays the video; this device's player stays paused, also when its stream
            // opens later.
            director.pause();
            playerControls.setRemoteControl(remote);
            remoteDisconnected = false;
        }
    }

    @Override
    public final String getVideoId() {
        return director.getVideoId();
    }

    /**
     * While the remote panel shows, its position is the one that counts, because the local player
     * is held paused.
     */
    @Override
    public final int getPlaybackPosition() {
        return playerControls.isShowing() ? playerControls.getPosition()
                : director.getCurrentPosition();
    }

    /**
     * The director refreshed the screen, so the loading or error overlay goes away and the action
     * bar returns.
     */
    @Override
    public final void onRefresh() {
        statusContainer.setVisibility(View.GONE);
        setActionBarVisible(true);
    }

    /**
     * The action bar is hidden while loading; onRefresh shows it again.
     */
    private void showLoading() {
        statusContainer.setVisibility(View.VISIBLE);
        loadingIcon.setVisibility(View.VISIBLE);
        errorIcon.setVisibility(View.GONE);
        errorMessage.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        setActionBarVisible(false);
    }

    /**
     * The retry button shown here leads to onClick, which retries or re-handles the intent.
     */
    private void showError(String message) {
        statusContainer.setVisibility(View.VISIBLE);
        loadingIcon.setVisibility(View.GONE);
        errorIcon.setVisibility(View.VISIBLE);
        errorMessage.setText(message);
        errorMessage.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.VISIBLE);
        setActionBarVisible(false);
    }

    protected final PlayerView getPlayerView() {
        return playerView;
    }

    protected final PlayerDelegate getWatchMenuHelper() {
        return watchMenuHelper;
    }

    /**
     * Called on every fullscreen change and by the loading, error and refresh states.
     */
    protected abstract void setActionBarVisible(boolean visible);

    /**
     * Lays out the non-fullscreen screen for the given orientation, from onConfigurationChanged
     * and applyFullscreen.
     */
    protected abstract void setFullscreenLayout(boolean landscape);

    protected abstract StyleablePlusOneButtonWithPopup getPlusOneButton();

    protected abstract int getLayoutResource();

    /**
     * When false, onConfigurationChanged makes the device orientation drive fullscreen.
     */
    protected abstract boolean isPhoneLayout();

    /**
     * Runs at the end of onCreate, once every field is set, and just before the first
     * onConfigurationChanged.
     */
    protected abstract void initViews();

}
