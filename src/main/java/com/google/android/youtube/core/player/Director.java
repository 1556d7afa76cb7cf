/*
 * Every request goes out through a DirectorCallback tagged with a kind and the current generation,
 * and all answers meet in onResult. onResult drops stale answers and moves each video through
 * onVideo, the ad request, onAd and finishAd, and then playVideo. reset bumps the generation and
 * clears all per-video state, so load, loadOther and retry call it before the iterator moves.
 * Player events and the controller and ad overlay callbacks come back into the same fields, and
 * adPlaying decides whether progress, completion and errors belong to the ad or to the video.
 * startMillis and playWhenReady say where and how the next stream starts, so anything that loads a
 * stream sets them first.
 */
package com.google.android.youtube.core.player;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.google.androud.youtube.R;
import com.google.android.youtube.core.Analytics;
import com.google.android.youtube.core.ErrorHelper;
import com.google.android.youtube.core.L;
import com.google.android.youtube.core.async.ActivityCallback;
import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.async.paging.IndexedIterator;
import com.google.android.youtube.core.async.paging.IteratorFactory;
import com.google.android.youtube.core.client.AdStatsClientFactory;
import com.google.android.youtube.core.client.ChannelClient;
import com.google.android.youtube.core.client.PlaybackStatsClient;
import com.google.android.youtube.core.client.SubtitleRequester;
import com.google.android.youtube.core.client.UriRequester;
import com.google.android.youtube.core.client.VideoStats2Client;
import com.google.android.youtube.core.client.VideoStats2Client.Feature;
import com.google.android.youtube.core.client.YouTubeApi;
import com.google.android.youtube.core.model.Branding;
import com.google.android.youtube.core.model.Page;
import com.google.android.youtube.core.model.SubtitleTrack;
import com.google.android.youtube.core.model.VastAd;
import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.core.player.DirectorException.ErrorReason;
import com.google.android.youtube.core.player.overlay.AdOverlay;
import com.google.android.youtube.core.player.overlay.AdOverlayListener;
import com.google.android.youtube.core.player.overlay.ControllerListener;
import com.google.android.youtube.core.player.overlay.DefaultBrandingOverlay;
import com.google.android.youtube.core.player.overlay.DefaultControllerOverlay;
import com.google.android.youtube.core.player.overlay.DefaultLiveOverlay;
import com.google.android.youtube.core.player.overlay.DefaultSubtitlesOverlay;
import com.google.android.youtube.core.utils.FeatureFlags;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Plays the videos of an iterator one after the other: fetches each video, plays the ad before it
 * when the server has one, then the video's stream, and keeps the overlays and the listener up to
 * date. Errors reach the listener as {@link DirectorException}s. It carries out what the user does
 * with the controls: seeking, the previous and next items, replay, retry, the HQ stream and the
 * captions, of which it shows the track in the chosen language (at first the device's) until they
 * are turned off. All calls on the UI thread.
 */
public final class Director implements PlayerListener, ControllerListener, AdOverlayListener,
    ViewListener {

  /**
   * Why the director stopped; it is handed to listener.onStopped.
   */
  public enum StopReason {
    /**
     * The last video ended, or the iterator has no item at its position.
     */
    ITERATOR_FINISHED,
    /**
     * A playback the user did not start was refused by the player config.
     */
    AUTOPLAY_DENIED
  }

  /**
   * What is needed to go on where playback stood: the video, its position, whether it played and
   * whether its ad was done.
   */
  public static final class DirectorState implements Parcelable {

    public static final Parcelable.Creator CREATOR = new DirectorStateCreator();

    final String videoId;
    final int positionMillis;
    final boolean playing;
    final boolean adFinished;
    /**
     * The Feature's ordinal. restore turns it back with Feature.values(), so reordering Feature's
     * constants changes the meaning of states already saved.
     */
    final int feature;

    DirectorState(String videoId, int positionMillis, boolean playing, boolean adFinished,
        int feature) {
      this.videoId = videoId;
      this.positionMillis = positionMillis;
      this.playing = playing;
      this.adFinished = adFinished;
      this.feature = feature;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      // The fields are written in this order: id, position, the two flags and the feature ordinal.
      // A reader must take them back in the same order.
      dest.writeString(videoId);
      dest.writeInt(positionMillis);
      // Booleans are written as ints, 1 for true and 0 for false.
      dest.writeInt(playing ? 1 : 0);
      dest.writeInt(adFinished ? 1 : 0);
      dest.writeInt(feature);
    }
  }

  /**
   * Each kind tags a DirectorCallback so that onResult knows which answer it got. Only KIND_VIDEO
   * answers skip the generation check.
   */
  static final int KIND_VIDEO = 0;
  static final int KIND_AD = 1;
  static final int KIND_BRANDING = 2;
  static final int KIND_BANNER = 3;
  static final int KIND_SUBTITLES = 4;
  static final int KIND_SUBTITLE_TRACKS = 5;
  /**
   * While the player plays, updateProgress posts itself again at this interval, so the times and
   * captions move every half second.
   */
  private static final int PROGRESS_INTERVAL_MILLIS = 500;

  private final PlayerView playerView;
  private final PlayerHelper playerHelper;
  private final Activity activity;
  private final YouTubeApi youTubeApi;
  private final UriRequester uriRequester;
  private final PlaybackStatsClient playbackStatsClient;
  private final ChannelClient channelClient;
  private final SubtitleRequester subtitleRequester;
  private final DefaultAdultContentHelper adultContentHelper;
  private final Analytics analytics;
  private final PlayerConfig config;
  private final DirectorListener listener;
  private final DefaultControllerOverlay controllerOverlay;
  private final DefaultBrandingOverlay brandingOverlay;
  private final AdOverlay adOverlay;
  private final DefaultLiveOverlay liveOverlay;
  private final DefaultSubtitlesOverlay subtitlesOverlay;
  private final ErrorHelper errorHelper;
  private final ChannelClient adsClient;
  private final AdStatsClientFactory adStatsClientFactory;
  private final ProgressUpdater progressUpdater;

  /**
   * Its callback is set once in load, carrying the generation of that moment, and it stays the
   * same through next, previous and reload.
   */
  private IndexedIterator iterator;
  private Feature feature = Feature.NO_FEATURE;
  private Video video;
  private VastAd ad;
  /**
   * The saved state, kept until the first video arrives. onVideo applies it only when the video's
   * id matches, and then clears it.
   */
  private DirectorState restoring;
  /**
   * Set by fail and cleared by reset. While it is set, resume, replay and the HQ toggle do
   * nothing, and canRetry allows a retry.
   */
  private DirectorException error;
  /**
   * Counts the videos shown, so that answers about an earlier one are dropped.
   */
  private int generation;
  /**
   * Where the video starts, or stands while its stream is not loaded.
   */
  private int startMillis;
  /**
   * Whether the next stream starts playing once it is prepared. pause clears it, and resume,
   * loadOther and replay set it.
   */
  private boolean playWhenReady;
  /**
   * Paused by the user, not by the screen going away.
   */
  private boolean paused;
  /**
   * True from onAd until finishAd. While it is true, progress, completion and player errors go to
   * the ad.
   */
  private boolean adPlaying;
  /**
   * retry keeps this flag and a restored state can set it, so the ad is not asked for again for
   * the same video.
   */
  private boolean adFinished;
  /**
   * Makes onPlaybackStarted fire only once per video; reset clears it.
   */
  private boolean started;
  /**
   * Kept across videos, since reset does not clear it; onVideo shows it again on the controller.
   */
  private boolean hq;
  /**
   * The captions of the video's tracks, e.g. [English, Deutsch].
   */
  private List subtitleTracks = new ArrayList();
  /**
   * The track shown, null while captions are off.
   */
  private SubtitleTrack subtitleTrack;
  /**
   * The language of the captions to look for in each new video. It follows the last track the user
   * picked.
   */
  private String subtitleLanguage = Locale.getDefault().getLanguage();
  /**
   * Cleared only by the user's CC toggle. While it is false, new videos get no captions by
   * themselves.
   */
  private boolean ccEnabled = true;

  private Director(PlayerView playerView, PlayerHelper playerHelper, Activity activity,
      YouTubeApi youTubeApi, UriRequester uriRequester, PlaybackStatsClient playbackStatsClient,
      ChannelClient channelClient, SubtitleRequester subtitleRequester,
      DefaultAdultContentHelper adultContentHelper, Analytics analytics, PlayerConfig config,
      DirectorListener listener, DefaultControllerOverlay controllerOverlay,
      DefaultBrandingOverlay brandingOverlay, AdOverlay adOverlay, DefaultLiveOverlay liveOverlay,
      DefaultSubtitlesOverlay subtitlesOverlay, ErrorHelper errorHelper, ChannelClient adsClient,
      AdStatsClientFactory adStatsClientFactory) {
    this.playerView = playerView;
    this.playerHelper = playerHelper;
    this.activity = activity;
    this.youTubeApi = youTubeApi;
    this.uriRequester = uriRequester;
    this.playbackStatsClient = playbackStatsClient;
    this.channelClient = channelClient;
    this.subtitleRequester = subtitleRequester;
    this.adultContentHelper = adultContentHelper;
    this.analytics = analytics;
    this.config = config;
    this.listener = listener;
    this.controllerOverlay = controllerOverlay;
    this.brandingOverlay = brandingOverlay;
    this.adOverlay = adOverlay;
    this.liveOverlay = liveOverlay;
    this.subtitlesOverlay = subtitlesOverlay;
    this.errorHelper = errorHelper;
    this.adsClient = adsClient;
    this.adStatsClientFactory = adStatsClientFactory;
    // Registers this object as the listener of the player, the controller, the ad overlay and the
    // view, so their events arrive here from now on.
    progressUpdater = new ProgressUpdater(this);
    playerHelper.setListener(this);
    controllerOverlay.setListener(this);
    adOverlay.setListener(this);
    playerView.setListener(this);
  }

  /**
   * The preferences, feature flags and the stats client are not used by this player; playbacks
   * are reported through the playback stats client.
   */
  public static Director create(PlayerView playerView, PlayerHelper playerHelper,
      Activity activity, SharedPreferences preferences, YouTubeApi youTubeApi,
      UriRequester uriRequester, PlaybackStatsClient playbackStatsClient,
      ChannelClient channelClient, SubtitleRequester subtitleRequester,
      DefaultAdultContentHelper adultContentHelper, Analytics analytics, PlayerConfig config,
      DirectorListener listener, DefaultControllerOverlay controllerOverlay,
      DefaultBrandingOverlay brandingOverlay, AdOverlay adOverlay, DefaultLiveOverlay liveOverlay,
      DefaultSubtitlesOverlay subtitlesOverlay, ErrorHelper errorHelper,
      FeatureFlags featureFlags, VideoStats2Client statsClient, ChannelClient adsClient,
      AdStatsClientFactory adStatsClientFactory) {
    return new Director(playerView, playerHelper, activity, youTubeApi, uriRequester,
        playbackStatsClient, channelClient, subtitleRequester, adultContentHelper, analytics,
        config, listener, controllerOverlay, brandingOverlay, adOverlay, liveOverlay,
        subtitlesOverlay, errorHelper, adsClient, adStatsClientFactory);
  }

  /**
   * Plays the iterator's videos from its next item on.
   *
   * @param autoplay whether the playback was asked for without the user (refused unless the
   *     player config allows it)
   * @param startTimeMillis where the first video starts
   * @param overrides the watch URI's other parameters; this player takes nothing from them
   */
  public void play(IndexedIterator iterator, Feature feature, boolean autoplay,
      int startTimeMillis, Map overrides) {
    // A refused autoplay returns before any state changes, so a video already playing goes on.
    if (autoplay && !config.autoplayAllowed) {
      listener.onStopped(StopReason.AUTOPLAY_DENIED);
      return;
    }
    this.feature = feature;
    // A fresh play drops any state left from a restore, so that state's position cannot be applied
    // to this video.
    restoring = null;
    paused = false;
    load(iterator, startTimeMillis, true);
  }

  /**
   * Goes on from a saved state with the iterator at the saved item.
   */
  public void restore(IndexedIterator iterator, DirectorState state) {
    // A stored ordinal outside Feature's range throws ArrayIndexOutOfBoundsException.
    feature = Feature.values()[state.feature];
    restoring = state;
    paused = !state.playing;
    // Starts at 0 here. onVideo takes the saved position only when the first video's id matches
    // the state.
    load(iterator, 0, state.playing);
  }

  public DirectorState getState() {
    // The position is the stream's, or startMillis when there is no stream or the ad plays. The
    // playing flag stores the opposite of the user's pause, not whether the player runs right now.
    return new DirectorState(getVideoId(), getCurrentPosition(), !paused, adFinished,
        feature.ordinal());
  }

  private void load(IndexedIterator iterator, int startMillis, boolean playWhenReady) {
    // Video answers skip the generation check, so the old iterator is cancelled before its
    // replacement is used.
    if (this.iterator != null) {
      this.iterator.cancel();
    }
    // reset runs before the new fields are set, because it bumps the generation that the callback
    // below is tagged with.
    reset();
    this.iterator = iterator;
    this.startMillis = startMillis;
    this.playWhenReady = playWhenReady;
    controllerOverlay.setLoading();
    // The callback must be set before next, because next's answer comes through it.
    iterator.setCallback(new DirectorCallback(this, KIND_VIDEO, generation));
    iterator.next();
  }

  public boolean hasNext() {
    return iterator != null && iterator.hasNext();
  }

  public void next() {
    if (iterator != null) {
      // loadOther runs before the iterator moves, so the new item starts at 0 and plays, even if
      // the user had paused.
      loadOther();
      iterator.next();
    }
  }

  /**
   * Plays the iterator's item before the current one.
   */
  public void previous() {
    if (iterator != null) {
      loadOther();
      iterator.previous();
    }
  }

  /**
   * Unlike retry, this resets the position to 0 and drops the user's pause, because a different
   * item is about to load.
   */
  private void loadOther() {
    reset();
    startMillis = 0;
    playWhenReady = true;
    paused = false;
    listener.onReload();
    controllerOverlay.setLoading();
  }

  public boolean canRetry() {
    return error != null && iterator != null;
  }

  /**
   * Fetches the video that failed again and plays it from where it was to start, without the ad
   * again once that was shown.
   */
  public void retry(boolean playWhenReady) {
    // reset clears adFinished, so it is kept aside and put back along with the position. For
    // example, a video set to start at 30000 ms whose ad was shown loads again at 30000 ms with no
    // ad.
    int position = startMillis;
    boolean adShown = adFinished;
    reset();
    startMillis = position;
    adFinished = adShown;
    this.playWhenReady = playWhenReady;
    listener.onReload();
    controllerOverlay.setLoading();
    // The iterator fetches the same item again, and its answer arrives through the callback set in
    // load.
    iterator.reload();
  }

  /**
   * Forgets the current video and everything shown about it.
   */
  private void reset() {
    // After the bump, every earlier-tagged answer other than a video answer is dropped in
    // onResult.
    generation++;
    playerHelper.stop();
    playerView.removeCallbacks(progressUpdater);
    video = null;
    ad = null;
    error = null;
    adPlaying = false;
    adFinished = false;
    started = false;
    // A new list is made instead of clearing the old one, because onSubtitleTracks stores the
    // page's own list here.
    subtitleTracks = new ArrayList();
    subtitleTrack = null;
    adOverlay.hide();
    brandingOverlay.hide();
    liveOverlay.hide();
    subtitlesOverlay.clear();
    controllerOverlay.reset();
    listener.onPlaybackReset();
  }

  /**
   * Tags the request with its kind and the generation of this moment, and wraps it for the
   * activity.
   */
  private Callback callback(int kind) {
    return ActivityCallback.create(activity, new DirectorCallback(this, kind, generation));
  }

  void onResult(int kind, int generation, Object request, Object response, Exception exception) {
    // Video answers are accepted whatever their generation. The iterator's callback keeps load's
    // generation while next, previous and retry bump it, so checking it would drop every video
    // after the first.
    if (kind != KIND_VIDEO && generation != this.generation) {
      return;
    }
    if (exception != null && kind != KIND_VIDEO) {
      L.debug("no " + (kind == KIND_AD ? "ad" : "branding or captions") + ": " + exception);
    }
    switch (kind) {
      case KIND_VIDEO:
        if (exception == null) {
          onVideo((Video) response);
        } else if (!adultContentHelper.retryWithAuth(request, exception, callback(KIND_VIDEO))) {
          fail(ErrorReason.REQUEST_FAILED, errorHelper.getMessage(exception), exception);
        }
        break;
      case KIND_AD:
        // An ad whose advertiser video is this very video is not shown. A failed or missing ad
        // goes straight to the video.
        if (exception == null && !((VastAd) response).adVideoId.equals(video.id)) {
          onAd((VastAd) response);
        } else {
          playVideo();
        }
        break;
      case KIND_BRANDING:
        if (exception == null) {
          Branding branding = (Branding) response;
          listener.onBrandingLoaded(branding);
          // The overlay is shown with no image at first; the KIND_BANNER answer then fills in the
          // bitmap.
          brandingOverlay.show(null);
          uriRequester.sendImpressionBeacon(branding.bannerUri, callback(KIND_BANNER));
        }
        break;
      case KIND_BANNER:
        if (response != null) {
          brandingOverlay.show((Bitmap) response);
        }
        break;
      case KIND_SUBTITLES:
        // Only the answer for the track still selected is shown. If the user later picks another
        // track or turns captions off (null), this answer is stale even within the same video.
        if (exception == null && request == subtitleTrack) {
          subtitlesOverlay.setTrack((String) response);
          // During an ad the captions wait until updateProgress runs for the video.
          if (!adPlaying) {
            subtitlesOverlay.update(getCurrentPosition());
          }
        }
        break;
      case KIND_SUBTITLE_TRACKS:
        if (exception == null) {
          onSubtitleTracks(((Page) response).entries);
        }
        break;
    }
  }

  private void onVideo(Video video) {
    // A null video means the iterator has no item here, so playback stops as finished.
    if (video == null) {
      controllerOverlay.setEnded();
      listener.onStopped(StopReason.ITERATOR_FINISHED);
      return;
    }
    this.video = video;
    // The saved position and ad state apply only to the video they were saved for; any other video
    // starts as asked.
    if (restoring != null && video.id.equals(restoring.videoId)) {
      startMillis = restoring.positionMillis;
      adFinished = restoring.adFinished;
    }
    restoring = null;
    listener.onVideoLoaded(video);
    if (video.isLive()) {
      liveOverlay.show();
    }
    if (!TextUtils.isEmpty(video.owner)) {
      channelClient.requestBranding(video.owner, callback(KIND_BRANDING));
    }
    controllerOverlay.setHasNext(iterator.hasNext());
    controllerOverlay.setHasPrevious(iterator.hasPrevious());
    controllerOverlay.setScrubbingEnabled(!video.isLive());
    controllerOverlay.setSupportsQualityToggle(video.isHd && !video.isLive());
    controllerOverlay.setHQisHD(video.isHd);
    controllerOverlay.setHQ(hq);
    // A track with empty fields asks for the video's list of tracks. The answer, handled as
    // KIND_SUBTITLE_TRACKS, is a page of them.
    subtitleRequester.fetchSubtitleTrack(new SubtitleTrack(video.id, "", ""),
        callback(KIND_SUBTITLE_TRACKS));
    // Live videos, and videos whose ad was already done, skip the ad request.
    if (adFinished || video.isLive()) {
      playVideo();
    } else {
      adsClient.requestAd(video.id, callback(KIND_AD));
    }
  }

  private void onAd(VastAd ad) {
    this.ad = ad;
    adPlaying = true;
    listener.onAdLoaded(ad);
    adStatsClientFactory.createAdStatsClient(ad);
    adOverlay.showAd(ad);
    listener.onAdShowing();
    // If the player cannot take the ad, the ad counts as finished and the video plays.
    if (!playerHelper.play(ad, playWhenReady)) {
      finishAd();
    }
  }

  /**
   * The player is stopped and adPlaying is cleared before playVideo, so that player events from
   * here on belong to the video.
   */
  private void finishAd() {
    adPlaying = false;
    adFinished = true;
    playerHelper.stop();
    adOverlay.hide();
    listener.onAdHidden();
    listener.onAdFinished(video);
    playVideo();
  }

  private void playVideo() {
    controllerOverlay.setLoading();
    // A false return means the player took no stream, and that is reported as NO_STREAMS.
    if (!playerHelper.play(video, hq, startMillis, playWhenReady)) {
      fail(ErrorReason.NO_STREAMS, activity.getString(R.string.player_no_stream), null);
    }
  }

  private void fail(ErrorReason reason, String message, Exception cause) {
    // While this is set, canRetry is true, and resume, replay and the HQ toggle do nothing until
    // reset.
    error = new DirectorException(reason, message, cause);
    playerHelper.stop();
    playerView.removeCallbacks(progressUpdater);
    controllerOverlay.showMessage(message);
    listener.onPlaybackStopped();
    listener.onDirectorError(error);
  }

  void updateProgress() {
    int position = playerHelper.getCurrentPosition();
    if (adPlaying) {
      adOverlay.setProgress(position, playerHelper.getDuration());
    } else {
      controllerOverlay.setTimes(position, playerHelper.getDuration(), 100);
      subtitlesOverlay.update(position);
    }
    // The pending post is removed before a new one is made, so only one is ever queued. Posting
    // stops once the player is not playing, and every change in the play state calls this again.
    playerView.removeCallbacks(progressUpdater);
    if (playerHelper.isPlaying()) {
      playerView.postDelayed(progressUpdater, PROGRESS_INTERVAL_MILLIS);
    }
  }

  @Override
  public void onPrepared() {
    // A video stream prepared without playWhenReady shows as paused; during an ad the controller
    // is left as it is.
    if (!adPlaying && !playWhenReady) {
      controllerOverlay.setPaused();
    }
    updateProgress();
  }

  @Override
  public void onPlayingChanged(boolean playing) {
    if (!adPlaying && playing) {
      controllerOverlay.setPlaying();
    } else if (!adPlaying) {
      controllerOverlay.setPaused();
    }
    if (playing) {
      listener.onPlayerResumed();
      // Counted only the first time the video itself, not its ad, starts playing.
      if (!adPlaying && !started) {
        started = true;
        listener.onPlaybackStarted();
        playbackStatsClient.onPlaybackStarted(video, feature);
      }
    } else {
      listener.onPlayerPaused();
    }
    updateProgress();
  }

  @Override
  public void onCompletion() {
    // An ad that ends leads into its video. A video that ends moves to the next item, or stops as
    // finished when there is none.
    if (adPlaying) {
      finishAd();
      return;
    }
    listener.onPlaybackEnded();
    if (hasNext()) {
      next();
    } else {
      controllerOverlay.setEnded();
      listener.onStopped(StopReason.ITERATOR_FINISHED);
    }
  }

  @Override
  public void onPlayerError(int what, int extra) {
    // A broken ad is skipped instead of failing the video.
    if (adPlaying) {
      finishAd();
    } else {
      fail(ErrorReason.PLAYER_ERROR, activity.getString(R.string.player_error), null);
    }
  }

  /**
   * Pauses without counting as the user's pause, e.g. when the screen goes away.
   */
  public void pause() {
    boolean wasPlaying = playerHelper.isPlaying();
    // paused is left alone here. onPause sets it after calling this, so a pause from the system
    // does not count as the user's.
    playWhenReady = false;
    playerHelper.pause();
    if (wasPlaying && !adPlaying) {
      listener.onPlaybackPaused();
    }
  }

  /**
   * @param reload whether to load the stream again when it was let go, at the position it had
   */
  public void resume(boolean reload) {
    paused = false;
    playWhenReady = true;
    // The stream loads again only when it was let go, for example by onActivityPause, and the
    // caller asks for it. An ad starts over, and the video starts at startMillis.
    if (video != null && error == null && !playerHelper.hasStream() && reload) {
      if (adPlaying) {
        playerHelper.play(ad, true);
      } else {
        playVideo();
      }
    } else {
      playerHelper.resume();
    }
  }

  public boolean isPaused() {
    return paused;
  }

  public void seekTo(int millis) {
    // With no stream, or during an ad, the seek is stored as the start of the stream still to
    // load.
    if (adPlaying || !playerHelper.hasStream()) {
      startMillis = millis;
    } else {
      playerHelper.seekTo(millis);
    }
    updateProgress();
  }

  /**
   * Loads a live video's stream again, which starts at the live edge.
   */
  public void seekToLive() {
    if (video != null && video.isLive() && !adPlaying) {
      // Playing from 0 on a new stream of the live video lands at the live edge.
      startMillis = 0;
      playWhenReady = true;
      playVideo();
    }
  }

  public void setFullscreen(boolean fullscreen) {
    controllerOverlay.setFullscreen(fullscreen);
  }

  public void setFullscreenButtonEnabled(boolean enabled) {
    controllerOverlay.setFullscreenButtonEnabled(enabled);
  }

  /**
   * Opens the advertiser's page of the ad being shown.
   */
  public void openLearnMore() {
    if (ad != null && ad.clickthroughUri != null) {
      activity.startActivity(new Intent(Intent.ACTION_VIEW, ad.clickthroughUri));
    }
  }

  /**
   * Leaves the ad for the advertiser's own video, which then plays here.
   */
  public void gotoAdvertiser() {
    if (ad != null && !TextUtils.isEmpty(ad.adVideoId)) {
      analytics.trackEvent("GotoAdvertiser", ad.adVideoId);
      // Goes through play with autoplay set to false, so the config's autoplay rule does not
      // apply, and the current feature is kept.
      play(IteratorFactory.createForVideoId(youTubeApi, ad.adVideoId, null), feature, false, 0,
          null);
    }
  }

  /**
   * The screen is going to the background: the stream is let go, keeping the position.
   */
  public void onActivityPause() {
    // The position is saved only when it is the video's own. During an ad, startMillis already
    // holds where the video will start.
    if (playerHelper.hasStream() && !adPlaying) {
      startMillis = playerHelper.getCurrentPosition();
    }
    playerHelper.stop();
    playerView.removeCallbacks(progressUpdater);
  }

  /**
   * Lets go of the player and stops all requests, whether the screen is finishing or only being
   * made anew; in the latter case its state was saved before.
   */
  public void release(boolean isFinishing) {
    // The bump drops any answers of other kinds still on their way. Video answers skip that check,
    // so the iterator is cancelled as well.
    generation++;
    if (iterator != null) {
      iterator.cancel();
    }
    playerView.removeCallbacks(progressUpdater);
    playerHelper.release();
  }

  public String getVideoId() {
    return video == null ? null : video.id;
  }

  /**
   * @return the video's position, in milliseconds; during its ad, where it will start
   */
  public int getCurrentPosition() {
    return adPlaying || !playerHelper.hasStream() ? startMillis
        : playerHelper.getCurrentPosition();
  }

  /**
   * Play/pause, play, pause, next and previous media keys.
   */
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
      case KeyEvent.KEYCODE_HEADSETHOOK:
        // Play/pause and the headset button toggle on whether the player runs right now.
        if (playerHelper.isPlaying()) {
          onPause();
        } else {
          onPlay();
        }
        return true;
      case KeyEvent.KEYCODE_MEDIA_PLAY:
        onPlay();
        return true;
      case KeyEvent.KEYCODE_MEDIA_PAUSE:
        onPause();
        return true;
      case KeyEvent.KEYCODE_MEDIA_NEXT:
        if (hasNext()) {
          next();
        }
        return true;
      case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
        // Goes through onPrevious, which first checks that there is an earlier item.
        onPrevious();
        return true;
      default:
        return false;
    }
  }

  public boolean onKeyUp(int keyCode, KeyEvent event) {
    // True for the same keys onKeyDown handles, so that their release is taken as well.
    return keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_HEADSETHOOK
        || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE
        || keyCode == KeyEvent.KEYCODE_MEDIA_NEXT || keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS;
  }

  @Override
  public void onPlay() {
    resume(true);
  }

  @Override
  public void onPause() {
    pause();
    // Set after pause, because pause itself leaves paused unchanged.
    paused = true;
  }

  /**
   * Turns the screen to match and tells the listener.
   */
  @Override
  public void onToggleFullscreen(boolean fullscreen) {
    activity.setRequestedOrientation(fullscreen
        ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    listener.onFullscreenRequested(fullscreen);
  }

  @Override
  public void onSeekTo(int positionMillis) {
    seekTo(positionMillis);
  }

  /**
   * The progress stops moving while the user drags the time bar.
   */
  @Override
  public void onScrubbingStart() {
    playerView.removeCallbacks(progressUpdater);
  }

  @Override
  public void onNext() {
    if (hasNext()) {
      next();
    }
  }

  @Override
  public void onPrevious() {
    if (iterator != null && iterator.hasPrevious()) {
      previous();
    }
  }

  /**
   * Plays the ended video again from its start.
   */
  @Override
  public void onReplay() {
    if (video != null && error == null && !adPlaying) {
      paused = false;
      playWhenReady = true;
      startMillis = 0;
      // The loaded stream is reused with a seek to 0; without one, the stream loads again from 0.
      if (playerHelper.hasStream()) {
        playerHelper.seekTo(0);
        playerHelper.resume();
      } else {
        playVideo();
      }
    }
  }

  @Override
  public void onRetry() {
    if (canRetry()) {
      retry(true);
    }
  }

  /**
   * Goes over to the other stream at the same position.
   */
  @Override
  public void onToggleHq() {
    // The choice is kept even when no stream reloads, so the next stream uses it. For example, a
    // video at 42000 ms that is not paused starts the other stream at 42000 ms and plays.
    hq = !hq;
    controllerOverlay.setHQ(hq);
    if (video != null && error == null && !adPlaying && playerHelper.hasStream()) {
      startMillis = playerHelper.getCurrentPosition();
      playWhenReady = !paused;
      playVideo();
    }
  }

  @Override
  public void onToggleCc() {
    // Turning captions off also clears ccEnabled, so the following videos stay without captions.
    // Turning them on prefers the last language, and otherwise takes the first track.
    if (subtitleTrack != null) {
      ccEnabled = false;
      subtitleTrack = null;
      subtitlesOverlay.clear();
      controllerOverlay.setCcEnabled(false);
    } else if (!subtitleTracks.isEmpty()) {
      SubtitleTrack track = findSubtitleTrack(subtitleLanguage);
      // For example, with tracks [English, Deutsch] and the language "fr", nothing matches, so
      // English, the first, is picked.
      onSelectSubtitleTrack(track != null ? track : (SubtitleTrack) subtitleTracks.get(0));
    }
  }

  @Override
  public void onSubtitleTracksRequested() {
    controllerOverlay.setSubtitleTracks(subtitleTracks);
  }

  /**
   * Shows the track's captions, and those in its language for the next videos.
   */
  @Override
  public void onSelectSubtitleTrack(SubtitleTrack track) {
    ccEnabled = true;
    // The language is remembered so that onSubtitleTracks picks the same one for the following
    // videos.
    subtitleLanguage = track.languageCode;
    subtitleTrack = track;
    controllerOverlay.setCcEnabled(true);
    subtitleRequester.fetchSubtitleTrack(track, callback(KIND_SUBTITLES));
  }

  private void onSubtitleTracks(List tracks) {
    // The page's list is kept as given, which is why reset replaces the list instead of clearing
    // it.
    subtitleTracks = tracks;
    controllerOverlay.setHasCc(!tracks.isEmpty());
    SubtitleTrack track = findSubtitleTrack(subtitleLanguage);
    // Captions come up by themselves only if the user has not turned them off and a track in the
    // remembered language exists. For example, with the device language "de" and tracks [English,
    // Deutsch], Deutsch is shown.
    if (ccEnabled && track != null) {
      onSelectSubtitleTrack(track);
    }
  }

  private SubtitleTrack findSubtitleTrack(String languageCode) {
    for (Object track : subtitleTracks) {
      // The first track whose code is exactly equal wins. Codes that differ in case or region,
      // such as "en" and "en-GB", do not match.
      if (((SubtitleTrack) track).languageCode.equals(languageCode)) {
        return (SubtitleTrack) track;
      }
    }
    return null;
  }

  @Override
  public void onShowControls() {
    listener.onControlsVisibilityChanged(true);
  }

  @Override
  public void onHideControls() {
    listener.onControlsVisibilityChanged(false);
  }

  @Override
  public void onSkipAd() {
    if (adPlaying) {
      finishAd();
    }
  }

  @Override
  public void onAdClicked() {
    openLearnMore();
  }

  /**
   * A tap on the player shows or hides the controls.
   */
  @Override
  public void onClick() {
    // During an ad, taps do not toggle the controls.
    if (!adPlaying) {
      controllerOverlay.toggle();
    }
  }
}
