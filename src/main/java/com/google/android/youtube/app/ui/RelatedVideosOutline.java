/*
 * Builds and runs the related-videos section: a paged feed of the watched video's related videos
 * shown as a grid, a status row under it for loading, errors and a load-more button, and a channel
 * link below. The paged outline reports its loading state back to this class, which maps each
 * state onto the status row, and the status row's button presses come back as next-page or retry
 * calls. setVideo starts the feed; setBranding decides whether the channel link shows and where a
 * tap on it goes.
 */
package com.google.android.youtube.app.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

import com.google.android.youtube.app.Navigator;
import com.google.android.youtube.app.adapter.AdapterFactory;
import com.google.android.youtube.app.adapter.HeaderFooterAdapter;
import com.google.android.youtube.app.adapter.InflatedViewRenderer;
import com.google.android.youtube.app.adapter.PagedOutline;
import com.google.android.youtube.app.adapter.PagedOutlineListener;
import com.google.android.youtube.app.adapter.VideoListAdapter;
import com.google.android.youtube.app.prefetch.PrefetchManager;
import com.google.android.youtube.core.Analytics;
import com.google.android.youtube.core.ErrorHelper;
import com.google.android.youtube.core.adapter.CompositeOutline;
import com.google.android.youtube.core.adapter.ViewRenderer;
import com.google.android.youtube.core.async.GDataRequest;
import com.google.android.youtube.core.async.GDataRequestFactory;
import com.google.android.youtube.core.async.UserAuthorizer;
import com.google.android.youtube.core.client.StringRequester;
import com.google.android.youtube.core.client.UriRequester;
import com.google.android.youtube.core.client.YouTubeApi;
import com.google.android.youtube.core.model.Branding;
import com.google.android.youtube.core.model.Video;
import com.google.androud.youtube.R;

/**
 * The videos related to the watched one, in a grid filled page by page, with a link to more
 * videos of the channel when its branding is known. A tap plays the video.
 */
public final class RelatedVideosOutline extends PanelSection
    implements PagedOutlineListener, ButtonStatusListener, View.OnClickListener {

  private final Activity activity;
  private final GDataRequestFactory requestFactory;
  private final Navigator navigator;
  private final PagedOutline videosOutline;
  private final ButtonStatusOutline statusOutline;
  private final InflatedViewRenderer channelLink;
  private Branding branding;

  public static RelatedVideosOutline create(Activity activity, UriRequester imageClient,
      YouTubeApi gdataClient, StringRequester statsRequester, PrefetchManager prefetchManager,
      ErrorHelper errorHelper, UserAuthorizer userAuthorizer, GDataRequestFactory requestFactory,
      Navigator navigator, Analytics analytics, int pageSize, int maxResults, int visibleCount,
      ViewRenderer listRenderer, ViewRenderer headingRenderer, ViewRenderer secondaryRenderer) {
    Resources resources = activity.getResources();
    // This one adapter holds the fetched videos for both the paged outline and the click listener,
    // so a grid position names the same video in both.
    HeaderFooterAdapter videos = AdapterFactory.createPrefetchingFeedAdapter(activity,
        imageClient, statsRequester, prefetchManager);
    PagedOutline videosOutline = new PagedOutline(activity, videos, gdataClient.getRelatedFeed(),
        errorHelper, pageSize, maxResults, visibleCount);
    VideoListAdapter grid = new VideoListAdapter(videosOutline, activity.getLayoutInflater(),
        listRenderer, resources.getInteger(R.integer.related_videos_columns),
        resources.getDimensionPixelSize(R.dimen.video_list_item_spacing),
        new RelatedVideoClickListener(videos, analytics, navigator), null);
    ButtonStatusOutline statusOutline = new ButtonStatusOutline(activity.getLayoutInflater(),
        R.layout.button_status_outline, null, resources.getString(R.string.load_more_label));
    InflatedViewRenderer channelLink = new SecondaryRowRenderer(
        activity.getLayoutInflater().inflate(R.layout.related_channel_link, null),
        secondaryRenderer);
    // The body stacks the grid, then the status row, then the channel link, in that order.
    return new RelatedVideosOutline(activity, requestFactory, navigator, headingRenderer,
        videosOutline, statusOutline, channelLink,
        new CompositeOutline(grid, statusOutline, channelLink));
  }

  private RelatedVideosOutline(Activity activity, GDataRequestFactory requestFactory,
      Navigator navigator, ViewRenderer headingRenderer, PagedOutline videosOutline,
      ButtonStatusOutline statusOutline, InflatedViewRenderer channelLink,
      CompositeOutline body) {
    super(activity, headingRenderer, activity.getString(R.string.related_videos), body);
    this.activity = activity;
    this.requestFactory = requestFactory;
    this.navigator = navigator;
    this.videosOutline = videosOutline;
    this.statusOutline = statusOutline;
    this.channelLink = channelLink;
    // The listeners are wired here rather than in create because they need this instance; the link
    // starts hidden until setBranding finds a target.
    videosOutline.setListener(this);
    statusOutline.setListener(this);
    channelLink.getView().setOnClickListener(this);
    channelLink.setVisible(false);
  }

  public void setVideo(Video video) {
    // Loads a single request for the video's related feed; for an id of abc the path is
    // feeds/api/videos/abc/related.
    videosOutline.load(new GDataRequest[] {
        requestFactory.createRequest("feeds/api/videos/" + video.id + "/related")});
  }

  public void clear() {
    videosOutline.clear();
  }

  /** Shows a link to the channel's videos when the branding names the channel. */
  public void setBranding(Branding branding) {
    this.branding = branding;
    // A null branding and a branding without a banner target both hide the link; since onClick
    // reads branding.bannerTargetUri, the link shows only when both are present.
    channelLink.setVisible(branding != null && branding.bannerTargetUri != null);
  }

  public void pause() {
    videosOutline.release();
  }

  public void release() {
    videosOutline.release();
  }

  @Override
  public void onClick(View view) {
    navigator.startChannel(branding.bannerTargetUri);
  }

  @Override
  public void showLoadingStatus() {
    // A page is loading, so the status row shows progress in place of the button.
    statusOutline.showProgress();
  }

  /**
   * A finished page and a failed one both bring back the load-more button, so the user can ask
   * again.
   */
  @Override
  public void showWorkingStatus() {
    statusOutline.showButton();
  }

  @Override
  public void showButtonError() {
    statusOutline.showButton();
  }

  @Override
  public void showNoCommentsFound() {
    // With no related videos at all the message is not clickable, so no load or retry can follow
    // from it.
    statusOutline.showText(activity.getString(R.string.no_related_videos), false);
  }

  @Override
  public void hideButtonStatus() {
    statusOutline.hideStatus();
  }

  @Override
  public void showButtonMessage(String text, boolean clickable) {
    statusOutline.showText(text, clickable);
  }

  /**
   * The status button's two outcomes: a further page of the feed, or the failed request again.
   */
  @Override
  public void onLoadMore() {
    videosOutline.loadNextPage();
  }

  @Override
  public void onRetry() {
    videosOutline.retry();
  }
}
