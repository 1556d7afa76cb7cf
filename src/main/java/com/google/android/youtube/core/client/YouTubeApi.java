/*
 * Declares the client surface for feeds and for actions on videos, comments, ratings, flags and
 * subscriptions. Request methods return void and take a Callback last, so any result or failure
 * must arrive through that Callback. The get...Feed methods instead return a Requester, and
 * getRequestFactory returns a GDataRequestFactory. Many actions come in variants with and without
 * UserAuth and keyed by String or by Uri, so pick the one that matches the identifier and
 * credentials you hold.
 */
package com.google.android.youtube.core.client;

import android.net.Uri;
import android.util.Pair;

import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.async.GDataRequestFactory;
import com.google.android.youtube.core.async.Requester;
import com.google.android.youtube.core.model.UserAuth;
import com.google.android.youtube.core.model.Video;

import java.util.Map;

public interface YouTubeApi {
    GDataRequestFactory getRequestFactory();

    /**
     * The stub implementation names this int startIndex.
     */
    void requestChannelFeedPage(GDataRequestFactory.ChannelFeed channelFeed, int i, Callback callback);

    /**
     * Int before String; the stub names them startIndex and region.
     */
    void requestPage(int i, String str, Callback callback);

    void requestUri(Uri uri, Callback callback);

    void requestUriWithAuth(Uri uri, UserAuth userAuth, Callback callback);

    void postUriWithAuth(Uri commentsUri, UserAuth userAuth, String text, Callback callback);

    void requestString(String videoId, Callback callback);

    void requestStringAuth(String videoId, UserAuth userAuth, Callback callback);

    void requestStringPair(String language, String country, Callback callback);

    /**
     * Four positional Strings; the stub names them url, url2, region and region2 in that order,
     * and nothing in the types stops a swap.
     */
    void requestStringsAuth(String str, String str2, String str3, String str4, UserAuth userAuth, Callback callback);

    void requestAuth(UserAuth userAuth, Callback callback);

    void requestAuthPage(UserAuth userAuth, int maxResults, Callback callback);

    void requestAuthWithValue(UserAuth userAuth, String username, Callback callback);

    void fetchString(String str, Callback callback);

    void fetchStringAuth(String str, UserAuth userAuth, Callback callback);

    void fetchUri(Uri uri, Callback callback);

    void fetchUriAuth(Uri uri, UserAuth userAuth, Callback callback);

    void fetchAuth(UserAuth userAuth, Callback callback);

    void fetchAuthPage(UserAuth userAuth, int maxResults, Callback callback);

    void deleteString(String str, Callback callback);

    void deleteStringAuth(String str, UserAuth userAuth, Callback callback);

    void deleteUri(Uri uri, Callback callback);

    void deleteUriAuth(Uri uri, UserAuth userAuth, Callback callback);

    void deleteAuth(UserAuth userAuth, Callback callback);

    /**
     * The other paging methods call their int maxResults, but the stub names this one startIndex.
     */
    void deleteAuthPage(UserAuth userAuth, int i, Callback callback);

    void flagStringAuth(String videoId, UserAuth userAuth, Callback callback);

    void flagUriAuth(Uri uri, UserAuth userAuth, Callback callback);

    void flagAuthPage(UserAuth userAuth, int maxResults, Callback callback);

    /**
     * Deprecated; removeStringAuth is the form that also takes UserAuth.
     */
    @Deprecated
    void removeString(String str, Callback callback);

    void removeStringAuth(String str, UserAuth userAuth, Callback callback);

    void removeUriAuth(Uri uri, UserAuth userAuth, Callback callback);

    void removeAuth(UserAuth userAuth, Callback callback);

    void removeAuthPage(UserAuth userAuth, int maxResults, Callback callback);

    void rateString(String str, Callback callback);

    void rateStringAuth(String videoId, UserAuth userAuth, Callback callback);

    void rateUriAuth(Uri uri, UserAuth userAuth, Callback callback);

    void rateAuth(UserAuth userAuth, Callback callback);

    void rateAuthPage(UserAuth userAuth, int maxResults, Callback callback);

    void sendStringUriAuth(String videoId, Uri listUri, UserAuth userAuth, Callback callback);

    /**
     * The first String comes before UserAuth and the second after the ComplaintReason; the stub
     * names them url and comment.
     */
    void reportComplaint(String str, UserAuth userAuth, GDataRequestFactory.ComplaintReason complaintReason, String str2, Callback callback);

    void setStringAuthFlag(String videoId, UserAuth userAuth, boolean like, Callback callback);

    void setStringFlagAuth(String title, boolean isPrivate, UserAuth userAuth, Callback callback);

    void syncUriAuth(Uri uri, UserAuth userAuth, Callback callback);

    /**
     * The stub names these parameters title, auth, privacy, description, url, mimeType, tags and
     * location, with the Pair as the location.
     */
    void uploadVideo(String str, UserAuth userAuth, Video.Privacy privacy, String str2, String str3, String str4, String str5, Pair pair, Callback callback);

    void updateVideo(String title, String videoId, String description, String tags, String url, Video.Privacy privacy, Map ratingMetadata, String location, String tagAction, Uri editUri, UserAuth userAuth, Callback callback);

    void subscribeStringAuth(String username, UserAuth userAuth, Callback callback);

    void subscribeUriAuth(Uri uri, UserAuth userAuth, Callback callback);

    void unsubscribeStringAuth(String str, UserAuth userAuth, Callback callback);

    void unsubscribeUriAuth(Uri uri, UserAuth userAuth, Callback callback);

    /**
     * Takes and returns nothing, so any effect stays inside the implementation.
     */
    void refresh();

    /**
     * Each feed getter returns a Requester rather than taking a Callback, so requests go through
     * the returned object, not through this interface.
     */
    Requester getContactsFeed();

    Requester getNewsFeed();

    Requester getSearchFeed();

    Requester getRelatedFeed();

    Requester getRecommendationsFeed();

    Requester getCommentsFeed();

    Requester getPlaylistsFeed();

    Requester getMoviesFeed();

    Requester getShowsFeed();

    Requester getHistoryFeed();

    Requester getWatchHistoryFeed();

    Requester getInboxFeed();

    Requester getMessagesFeed();

    Requester getLiveFeed();

    Requester getRatingsFeed();

    Requester getStandardFeed();

    Requester getTopRatedFeed();

    Requester getMostViewedFeed();

    Requester getMostRecentFeed();

    Requester getFeaturedFeed();

    Requester getHighlightsFeed();

    Requester getFavoritesFeed();

    Requester getLikedVideosFeed();
}
