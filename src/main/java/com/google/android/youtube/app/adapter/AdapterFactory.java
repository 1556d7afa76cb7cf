/*
 * Builds the list adapters for the app's screens. Each public method creates a fresh set of
 * renderer factories, gathers them in a RendererListBuilder (or passes a single factory, wrapper
 * or composite factory), and hands them with an item layout to a HeaderFooterAdapter,
 * UploadAdapter or ChannelStoreAdapter. Shared inputs such as the thumbnail requester, network
 * status, contextual menus and prefetch manager go straight into the renderers that use them.
 * Public variants that differ only in whether a prefetch manager is supplied delegate to one
 * private builder, passing either null or a checked non-null manager. The class has no fields, so
 * no state is kept between calls.
 */
package com.google.android.youtube.app.adapter;

import android.app.Activity;
import android.content.Context;

import com.google.android.youtube.app.Navigator;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.prefetch.PrefetchManager;
import com.google.android.youtube.app.ui.ContextualMenu;
import com.google.android.youtube.app.ui.SubscriptionActions;
import com.google.android.youtube.core.Analytics;
import com.google.android.youtube.core.ErrorHelper;
import com.google.android.youtube.core.async.UserAuthorizer;
import com.google.android.youtube.core.client.StringRequester;
import com.google.android.youtube.core.client.UriRequester;
import com.google.android.youtube.core.client.YouTubeApi;
import com.google.android.youtube.core.utils.DeviceUtil;
import com.google.android.youtube.core.utils.NetworkStatus;
import com.google.android.youtube.core.utils.Preconditions;
import com.google.android.youtube.core.utils.Util;
import com.google.androud.youtube.R;

/**
 * Because it holds no fields, every adapter gets its own renderer instances; two adapters share
 * objects only when the caller passes them the same requester, menu or manager.
 */
public final class AdapterFactory {

  /**
   * Feed rows combine the owner name text, an avatar keyed on the video's owner URI, the video
   * text in the app typeface, a thumbnail chosen by network status, and a prefetch badge. The
   * prefetch manager is used as given, with no null check here.
   */
  public static HeaderFooterAdapter createFeedAdapter(Context context, YouTubeApi api,
      UriRequester thumbnailRequester, StringRequester statsUriRequester,
      NetworkStatus networkStatus, PrefetchManager prefetchManager) {

    // feed video text renderer
    RendererFactory feedVideoRendererFactory = new FeedVideoRendererFactory(context);

    // video renderer
    VideoRendererFactory videoRendererFactory = new VideoRendererFactory(context);
    // Only this feed and the subscription feed call setTypeface; the other video lists built here
    // leave the VideoRendererFactory as constructed.
    videoRendererFactory.setTypeface(Util.getTypeface(context));

    // thumbnail renderer
    VideoThumbnailRendererFactory thumbnailRendererFactory =
        VideoThumbnailRendererFactory.forNetworkStatus(
            context, thumbnailRequester, networkStatus, true);

    // owner of the video renderer
    FeedOwnerRenderer ownerRenderer = new FeedOwnerRenderer(context, api, thumbnailRequester);

    // prefetch badge
    boolean hdEnabled = DeviceUtil.isLargeScreen(context);
    // The HD flag comes from the screen size check, not from the video. badgeFlags is passed
    // through unchanged, and each list here uses its own value: 8 for the feed, 15 for detailed
    // lists and 2 for playlists.
    int badgeFlags = 8;
    BadgeRendererFactory prefetchBadgeRenderer =
        new BadgeRendererFactory(prefetchManager, hdEnabled, badgeFlags, false);

    // combine renderers into one factory
    RendererListBuilder rendererListBuilder = new RendererListBuilder()
        .add(feedVideoRendererFactory)
        .add(ownerRenderer)
        .add(videoRendererFactory)
        .add(thumbnailRendererFactory)
        .add(prefetchBadgeRenderer);

    // Rows are inflated from the_feed_video_item, the same layout the subscription adapter uses.
    return new HeaderFooterAdapter(context, R.layout.the_feed_video_item, rendererListBuilder);
  }

  /**
   * Passes a null prefetch manager. Use createPrefetchingFeedAdapter when
   * prefetch status should show.
   */
  public static HeaderFooterAdapter createDefaultFeedAdapter(Context context,
      UriRequester thumbnailRequester, StringRequester statsRequester) {
    return createDetailedVideoAdapter(context, thumbnailRequester, statsRequester, null);
  }

  public static HeaderFooterAdapter createPrefetchingFeedAdapter(Context context,
      UriRequester thumbnailRequester, StringRequester statsRequester,
      PrefetchManager prefetchManager) {
    // A null manager is rejected here, so of the two feed entry points only
    // createDefaultFeedAdapter reaches createDetailedVideoAdapter with a null manager.
    Preconditions.checkNotNull(prefetchManager, "prefetchStore cannot be null");
    return createDetailedVideoAdapter(context, thumbnailRequester, statsRequester, prefetchManager);
  }

  /**
   * Shared by the default and prefetching feed adapters.
   */
  private static HeaderFooterAdapter createDetailedVideoAdapter(Context context,
      UriRequester thumbnailRequester, StringRequester statsRequester,
      PrefetchManager prefetchManager) {

    // Detailed rows have no owner text or avatar, only video text, a thumbnail and the badge, and
    // no typeface is set. prefetchManager may be null here, coming from the default feed, and goes
    // to BadgeRendererFactory unchecked.
    VideoRendererFactory videoRendererFactory = new VideoRendererFactory(context);

    boolean shouldUseLandscapeThumbnail = false;
    // Uses the fixed SMALL size with the landscape option off, instead of the network-status-based
    // factory the feed uses.
    VideoThumbnailRendererFactory thumbnailRendererFactory =
        VideoThumbnailRendererFactory.forThumbnailSize(
            context, thumbnailRequester, ThumbnailRendererFactory.ThumbnailSize.SMALL,
            shouldUseLandscapeThumbnail);

    boolean hdEnabled = DeviceUtil.isLargeScreen(context);
    // The value 15 is passed through unchanged. Unlike the feed and playlist builders, this one
    // passes true as the badge factory's last argument.
    int badgeFlags = 15;
    BadgeRendererFactory prefetchBadgeRenderer =
        new BadgeRendererFactory(prefetchManager, hdEnabled, badgeFlags, true);

    RendererListBuilder builder = new RendererListBuilder()
        .add(videoRendererFactory)
        .add(thumbnailRendererFactory)
        .add(prefetchBadgeRenderer);

    return new HeaderFooterAdapter(context, R.layout.detailed_video_item, builder);
  }

  /**
   * Playlist adapter with prefetch status.
   */
  public static HeaderFooterAdapter createPlaylistVideoAdapter(Context context,
      UriRequester thumbnailRequester, StringRequester statsClientUriAppender,
      PrefetchManager prefetchManager, ContextualMenu contextualMenu, int playlistItemLayout) {
    // A missing manager fails this check, so this variant never hands buildPlaylistAdapter a null
    // manager.
    Preconditions.checkNotNull(prefetchManager, "prefetchStore cannot be null");
    return buildPlaylistAdapter(
        context, thumbnailRequester, statsClientUriAppender,
        prefetchManager, contextualMenu, R.layout.playlist_video_item);
  }

  /** Plain playlist adapter */
  public static HeaderFooterAdapter createPlaylistAdapter(Context context,
      UriRequester thumbnailRequester, StringRequester statsClientUriAppender,
      ContextualMenu contextualMenu, int playlistItemLayout) {
    // Passes no prefetch manager and uses the caller's own layout, so the badge renderer here
    // receives null.
    return buildPlaylistAdapter(context, thumbnailRequester, statsClientUriAppender, null,
        contextualMenu, playlistItemLayout);
  }

  /**
   * Playlist rows combine video text, a small thumbnail, a renderer for the given contextual menu
   * and a prefetch badge. The row layout comes from the caller, and prefetchManager may be null.
   */
  private static HeaderFooterAdapter buildPlaylistAdapter(Context context,
      UriRequester thumbnailRequester, StringRequester statsClientUriAppender,
      PrefetchManager prefetchManager, ContextualMenu contextualMenu, int playlistItemLayout) {

    VideoRendererFactory videoRendererFactory = new VideoRendererFactory(context);
    VideoThumbnailRendererFactory thumbnailRendererFactory = VideoThumbnailRendererFactory
        .forThumbnailSize(context, thumbnailRequester, ThumbnailRendererFactory.ThumbnailSize.SMALL,
            false);

    ContextualMenuRenderer menuRenderer = new ContextualMenuRenderer(contextualMenu);

    boolean hdEnabled = DeviceUtil.isLargeScreen(context);
    int badgeFlags = 2;
    BadgeRendererFactory prefetchBadgeRenderer =
        new BadgeRendererFactory(prefetchManager, hdEnabled, badgeFlags, false);

    RendererListBuilder builder = new RendererListBuilder()
        .add(videoRendererFactory)
        .add(thumbnailRendererFactory)
        .add(menuRenderer)
        .add(prefetchBadgeRenderer);

    return new HeaderFooterAdapter(context, playlistItemLayout, builder);
  }

  public static HeaderFooterAdapter createChannelAdapter(Context context, YouTubeApi api,
      UriRequester thumbnailRequester) {
    // Channel rows need only one factory, so ChannelRendererFactory is passed directly rather than
    // through a RendererListBuilder.
    return new HeaderFooterAdapter(
        context,
        R.layout.detailed_channel_item,
        new ChannelRendererFactory(
            context,
            api,
            thumbnailRequester));
  }

  public static ChannelStoreAdapter createChannelStoreAdapter(Context context,
      Analytics analytics, YouTubeApi api, UserAuthorizer userAuth, YouTubeApplication app,
      Navigator navigator, ErrorHelper errorHelper, UriRequester thumbnailRequester,
      SubscriptionActions subscriptionActions, Activity activity) {
    ChannelAvatarRenderer avatarRenderer = new ChannelAvatarRenderer(context, R.id.channel_avatar,
        thumbnailRequester);
    ChannelStoreItemRendererFactory channelRendererFactory =
        new ChannelStoreItemRendererFactory(context, analytics, api, userAuth, app, navigator,
            errorHelper, subscriptionActions, activity);
    // The same channelRendererFactory instance goes into the renderer list and is also passed to
    // ChannelStoreAdapter on its own, so the adapter and the rows it renders share one factory
    // object.
    return new ChannelStoreAdapter(
        context,
        R.layout.channel_store_item,
        new RendererListBuilder().add(avatarRenderer).add(channelRendererFactory),
        channelRendererFactory);
  }

  /**
   * Subscription rows match feed rows except for three things: FeedThumbnailRenderer replaces
   * VideoThumbnailRendererFactory, the owner renderer is SubscriptionOwnerRenderer, and there is
   * no prefetch badge.
   */
  public static HeaderFooterAdapter createSubscriptionAdapter(Context context, YouTubeApi api,
      UriRequester thumbnailRequester,
      NetworkStatus networkStatus) {
    // text under thumbnail
    RendererFactory feedVideoRendererFactory = new FeedVideoRendererFactory(context);

    // video renderer
    VideoRendererFactory videoRendererFactory = new VideoRendererFactory(context);
    videoRendererFactory.setTypeface(Util.getTypeface(context));

    // thumbnail image renderer
    FeedThumbnailRenderer thumbnailRenderer = FeedThumbnailRenderer.create(context,
        thumbnailRequester, networkStatus, api);

    // avatar renderer
    SubscriptionOwnerRenderer ownerRenderer =
        new SubscriptionOwnerRenderer(context, api, thumbnailRequester);

    // combine renderers into one factory
    RendererListBuilder rendererListBuilder = new RendererListBuilder()
        .add(feedVideoRendererFactory)
        .add(ownerRenderer)
        .add(videoRendererFactory)
        .add(thumbnailRenderer);

    // The renderer list is wrapped once more in FeedWrapperAdapter, and that wrapper is what
    // HeaderFooterAdapter receives as its renderer source.
    FeedWrapperAdapter feedViewBinder = new FeedWrapperAdapter(context, rendererListBuilder);

    return new HeaderFooterAdapter(context, R.layout.the_feed_video_item, feedViewBinder);
  }

  public static HeaderFooterAdapter createDefaultPlaylistAdapter(Context context,
      UriRequester thumbnailRequester) {
    RendererFactory rendererFactory = new DefaultPlaylistRendererFactory(context);

    // Default playlist rows show a LARGE playlist thumbnail and no menu, while
    // createContextualPlaylistAdapter below uses SMALL and adds a PlaylistMenuRenderer.
    PlaylistThumbnailAdapter thumbnailRendererFactory = PlaylistThumbnailAdapter.create(context,
        thumbnailRequester, ThumbnailRendererFactory.ThumbnailSize.LARGE);

    RendererListBuilder builder = new RendererListBuilder()
        .add(rendererFactory)
        .add(thumbnailRendererFactory);
    return new HeaderFooterAdapter(context, R.layout.default_playlist_item, builder);
  }

  public static HeaderFooterAdapter createContextualPlaylistAdapter(Context context,
      UriRequester thumbnailRequester, ContextualMenu menu) {
    RendererFactory rendererFactory = new ContextualPlaylistRendererFactory(context);

    PlaylistThumbnailAdapter thumbnailRendererFactory = PlaylistThumbnailAdapter.create(context,
        thumbnailRequester, ThumbnailRendererFactory.ThumbnailSize.SMALL);

    PlaylistMenuRenderer menuRenderer = new PlaylistMenuRenderer(menu);

    RendererListBuilder builder = new RendererListBuilder()
        .add(rendererFactory)
        .add(thumbnailRendererFactory)
        .add(menuRenderer);
    // Both playlist variants inflate default_playlist_item; only their renderer sets differ.
    return new HeaderFooterAdapter(context, R.layout.default_playlist_item, builder);
  }

  /**
   * Upload rows get two binders over the same view. The builder binds video text, a small
   * thumbnail and the uploads menu, while TransferRendererFactory binds transfer progress with the
   * transfer menu. UploadAdapter keeps the combined factory so its updateTransfer can reach the
   * transfer binders.
   */
  public static UploadAdapter createUploadAdapter(Context context, UriRequester thumbnailRequester,
      StringRequester statsRequester, PrefetchManager prefetchManager,
      ContextualMenu uploadsMenu, ContextualMenu transferMenu) {

    VideoRendererFactory videoRendererFactory = new VideoRendererFactory(context);

    boolean useThumbnailSizeLandscapeIfAvailable = false;
    VideoThumbnailRendererFactory thumbnailRendererFactory =
        VideoThumbnailRendererFactory.forThumbnailSize(
            context, thumbnailRequester, ThumbnailRendererFactory.ThumbnailSize.SMALL,
            useThumbnailSizeLandscapeIfAvailable);

    ContextualMenuRenderer menuRenderer = new ContextualMenuRenderer(uploadsMenu);

    RendererListBuilder builder = new RendererListBuilder()
        .add(videoRendererFactory)
        .add(thumbnailRendererFactory)
        .add(menuRenderer);

    // This factory owns the map from transfers to their bound rows, which later updateTransfer
    // calls read.
    TransferRendererFactory transferRendererFactory =
        new TransferRendererFactory(context, transferMenu);

    UploadRendererFactory uploadRendererFactory = new UploadRendererFactory(builder,
        transferRendererFactory);

    int layoutId;
    // Either upload layout must contain a contextual menu anchor or its ViewStub, because
    // TransferRenderer's constructor requires one of them.
    if (Util.useS2Layouts()) {
      layoutId = R.layout.s2_upload_item;
    } else {
      layoutId = R.layout.upload_item;
    }
    return new UploadAdapter(context, layoutId, uploadRendererFactory);
  }
}
