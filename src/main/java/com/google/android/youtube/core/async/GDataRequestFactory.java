/*
 * Builds the requests for the data server's feeds. Each method takes a path under the base URI, or
 * a full URI, adds any query parameters and then the paging parameters, and attaches the user's
 * auth only where a feed needs it. The enums name the filters and feeds the screens can choose;
 * those with a string resource give its label, and enum names become lowercase URI values. Search
 * requests carry the safe search mode read at the time of each call.
 */
package com.google.android.youtube.core.async;

import android.net.Uri;

import com.google.android.youtube.core.model.UserAuth;
import com.google.android.youtube.core.utils.Preconditions;
import com.google.android.youtube.core.utils.SafeSearch;
import com.google.androud.youtube.R;

import java.util.Locale;

/**
 * Builds the requests of the data server's feeds under its base URI. Paged feeds start at index 1
 * with a page of 25 entries; each page links to the next one.
 */
public final class GDataRequestFactory {

  /**
   * Sent to search as its time parameter in lowercase: THIS_WEEK becomes this_week.
   */
  public enum TimeFilter {
    TODAY(R.string.time_filter_today),
    THIS_WEEK(R.string.time_filter_this_week),
    THIS_MONTH(R.string.time_filter_this_month),
    ALL_TIME(R.string.time_filter_all_time);

    public final int stringId;

    private TimeFilter(int stringId) {
      this.stringId = stringId;
    }
  }

  public enum StatisticFilter {
    RELEVANCE(R.string.statistic_filter_relevance),
    VIEW_COUNT(R.string.statistic_filter_view_count),
    PUBLISHED(R.string.statistic_filter_published);

    public final int stringId;

    private StatisticFilter(int stringId) {
      this.stringId = stringId;
    }
  }

  public enum StandardFeed {
    TOP_RATED,
    TOP_FAVORITES,
    MOST_VIEWED,
    MOST_DISCUSSED
  }

  /**
   * A name becomes the last path segment of a live events feed: LIVE_NOW gives
   * feeds/api/charts/live/events/live_now.
   */
  public enum LiveFeed {
    FEATURED,
    LIVE_NOW,
    UPCOMING,
    RECENTLY_BROADCASTED
  }

  public enum ChannelFeed {
  }

  public enum ComplaintReason {
  }

  /**
   * The default page size for paged feeds; comment requests use the size the caller gives.
   */
  private static final int PAGE_SIZE = 25;

  private final Uri baseUri;
  private final SafeSearch safeSearch;

  /**
   * @param safeSearch the user's level, which every search request carries
   */
  public GDataRequestFactory(Uri baseUri, SafeSearch safeSearch) {
    this.baseUri = Preconditions.checkNotNull(baseUri, "baseUri can't be null");
    this.safeSearch = Preconditions.checkNotNull(safeSearch, "safeSearch can't be null");
  }

  /**
   * @param location a path under the base URI, or an absolute URI
   */
  public GDataRequest createRequest(String location) {
    // A location with a scheme is used whole; anything else, such as feeds/api/videos, is appended
    // to the base URI.
    Uri uri = Uri.parse(location);
    if (uri.getScheme() == null) {
      uri = Uri.withAppendedPath(baseUri, location);
    }
    // Requests built here have no auth, even when the location names a user feed.
    return new GDataRequest(paged(uri, PAGE_SIZE), null);
  }

  public GDataRequest getSubscriptionsRequest(UserAuth userAuth) {
    return userFeed("subscriptions", userAuth);
  }

  /**
   * The latest uploads of the user's subscriptions.
   */
  public GDataRequest newUploadsRequest(UserAuth userAuth) {
    return userFeed("newsubscriptionvideos", userAuth);
  }

  /**
   * What the user's subscriptions did lately.
   */
  public GDataRequest newActivityRequest(UserAuth userAuth) {
    return userFeed("events", userAuth);
  }

  public GDataRequest getLiveEventsRequest() {
    return new GDataRequest(paged(liveFeedUri(LiveFeed.LIVE_NOW), PAGE_SIZE), null);
  }

  public GDataRequest getRecentEventsRequest() {
    return new GDataRequest(paged(liveFeedUri(LiveFeed.RECENTLY_BROADCASTED), PAGE_SIZE), null);
  }

  public GDataRequest getSearchRequest(String query, TimeFilter timeFilter) {
    // appendQueryParameter encodes its value, so spaces or ampersands in the query can't break the
    // URI.
    Uri uri = path("feeds/api/videos").buildUpon().appendQueryParameter("q", query)
        .appendQueryParameter("time", name(timeFilter))
        .appendQueryParameter("safeSearch", safeSearch.getMode().value).build();
    return new GDataRequest(paged(uri, PAGE_SIZE), null);
  }

  public GDataRequest getPlaylistRequest(Uri playlistUri) {
    return new GDataRequest(paged(playlistUri, PAGE_SIZE), null);
  }

  public GDataRequest getAuthenticatedPlaylistRequest(Uri playlistUri, UserAuth userAuth) {
    return new GDataRequest(paged(playlistUri, PAGE_SIZE), userAuth);
  }

  public GDataRequest getCommentsRequest(Uri commentsUri, int pageSize) {
    return new GDataRequest(paged(commentsUri, pageSize), null);
  }

  /**
   * @return the URI of a path under the base URI, without paging
   */
  public Uri path(String path) {
    return Uri.withAppendedPath(baseUri, path);
  }

  private GDataRequest userFeed(String feed, UserAuth userAuth) {
    // User feeds share the feeds/api/users/default/ prefix and the default page size, and they
    // carry the user's auth.
    return new GDataRequest(paged(path("feeds/api/users/default/" + feed), PAGE_SIZE), userAuth);
  }

  private Uri liveFeedUri(LiveFeed feed) {
    return path("feeds/api/charts/live/events/" + name(feed));
  }

  private static Uri paged(Uri uri, int pageSize) {
    // Every request starts at index 1, and the page size becomes max-results: for 25 the query
    // ends in start-index=1&max-results=25.
    return uri.buildUpon().appendQueryParameter("start-index", "1")
        .appendQueryParameter("max-results", String.valueOf(pageSize)).build();
  }

  private static String name(Enum value) {
    return value.name().toLowerCase(Locale.US);
  }
}
