/*
 * Supplies a YouTubeApi built on BaseClient, which receives the shared executor, HTTP client and
 * converters, while each interface method is a placeholder that throws at once. Final methods
 * can't be replaced lower in the hierarchy, so calling them on this class or any subclass throws.
 * Non-final methods throw only until a subclass overrides them. Nothing is handed to the executor,
 * so the failure reaches the caller as an exception on its own thread, never through a Callback,
 * and the caller must not wait on one.
 */
package com.google.android.youtube.core.client;

import android.net.Uri;
import android.util.Pair;

import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.async.GDataRequestFactory;
import com.google.android.youtube.core.async.Requester;
import com.google.android.youtube.core.converter.EntryConverter;
import com.google.android.youtube.core.model.UserAuth;
import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.core.utils.EntryListConverter;

import java.util.Map;
import java.util.concurrent.Executor;

import org.apache.http.client.HttpClient;

/**
 * Every YouTubeApi method here throws UnsupportedOperationException before reading any argument.
 * No request is ever sent and no Callback ever receives a result, whatever the arguments are, null
 * included. The methods that the program calls are not final, so that {@link GDataClient} gives
 * them real behavior; every other override is final and keeps throwing.
 */
public class StubYouTubeApi extends BaseClient implements YouTubeApi {
    /**
     * Passes the executor, HTTP client and both converters straight to BaseClient; this class
     * declares no fields, so any shared state is whatever BaseClient keeps.
     */
    public StubYouTubeApi(Executor executor, HttpClient httpClient, EntryConverter entryConverter, EntryListConverter entryListConverter) {
        super(executor, httpClient, entryConverter, entryListConverter);
    }

    /**
     * Overridable, so a subclass can return a real GDataRequestFactory; on this class itself, any
     * caller that needs the factory fails here.
     */
    @Override // com.google.android.youtube.core.client.YouTubeApi
    public GDataRequestFactory getRequestFactory() {
        // Thrown with no message, so only the stack trace shows which YouTubeApi method was hit;
        // the same holds for every throw below.
        throw new UnsupportedOperationException();
    }

    /**
     * Final, so refresh can't be given behavior in a subclass and throws on every instance of this
     * class and its subclasses.
     */
    @Override // com.google.android.youtube.core.client.YouTubeApi
    public final void refresh() {
        throw new UnsupportedOperationException();
    }

    /**
     * deleteString is overridable while its Uri twin deleteUri below is final, so only the String
     * form can be made to work in a subclass.
     */
    @Override // com.google.android.youtube.core.client.YouTubeApi
    public void deleteString(String url, Callback callback) {
        throw new UnsupportedOperationException();
    }

    @Override // com.google.android.youtube.core.client.YouTubeApi
    public final void deleteUri(Uri uri, Callback callback) {
        throw new UnsupportedOperationException();
    }

    /**
     * Final, like deleteUri, and unlike fetchUri further down, which a subclass may override.
     */
    @Override // com.google.android.youtube.core.client.YouTubeApi
    public final void fetchString(String url, Callback callback) {
        throw new UnsupportedOperationException();
    }

    @Override // com.google.android.youtube.core.client.YouTubeApi
    public void deleteUriAuth(Uri uri, UserAuth auth, Callback callback) {
        throw new UnsupportedOperationException();
    }

    /**
     * Uri plus UserAuth; requestUri further down is the form without credentials, and both are
     * overridable.
     */
    @Override // com.google.android.youtube.core.client.YouTubeApi
    public void requestUriWithAuth(Uri uri, UserAuth auth, Callback callback) {
        throw new UnsupportedOperationException();
    }

    /**
     * requestString and requestStringAuth are both overridable, so a subclass can serve a video id
     * with or without credentials.
     */
    @Override // com.google.android.youtube.core.client.YouTubeApi
    public void requestString(String videoId, Callback callback) {
        throw new UnsupportedOperationException();
    }

    @Override // com.google.android.youtube.core.client.YouTubeApi
    public void requestStringAuth(String videoId, UserAuth auth, Callback callback) {
        throw new UnsupportedOperationException();
    }

    /**
     * Final, while the Uri form deleteUriAuth above is overridable.
     */
    @Override // com.google.android.youtube.core.client.YouTubeApi
    public final void deleteStringAuth(String url, UserAuth auth, Callback callback) {
        throw new UnsupportedOperationException();
    }

    @Override // com.google.android.youtube.core.client.YouTubeApi
    public final void requestAuth(UserAuth auth, Callback callback) {
        throw new UnsupportedOperationException();
    }

    @Override // com.google.android.youtube.core.client.YouTubeApi
    public final void fetchStringAuth(String uri, UserAuth auth, Callback callback) {
        throw new UnsupportedOperationException();
    }

    /**
     * The int is a page size; because the method throws first, no check on it ever runs in this
     * class, so zero or negative values fail the same way as valid ones.
     */
    @Override // com.google.android.youtube.core.client.YouTubeApi
    public void requestAuthPage(UserAuth auth, int maxResults, Callback callback) {
        throw new UnsupportedOperationException();
    }

    /**
     * Final; unlike the paging methods around it, its int is named startIndex, an offset rather
     * than a page size.
     */
    @Override // com.google.android.youtube.core.client.YouTubeApi
    public final void deleteAuthPage(UserAuth auth, int startIndex, Callback callback) {
        throw new UnsupportedOperationException();
    }

    @Override // com.google.android.youtube.core.client.YouTubeApi
    public final void deleteAuth(UserAuth auth, Callback callback) {
        throw new UnsupportedOperationException();
    }

    /**
     * Shares the (UserAuth, maxResults, Callback) shape with requestAuthPage, removeAuthPage,
     * rateAuthPage and flagAuthPage, and like them is overridable.
     */
    @Override // com.google.android.youtube.core.client.YouTubeApi
    public void fetchAuthPage(UserAuth auth, int maxResults, Callback callback) {
        throw new UnsupportedOperationException();
    }

    @Override // com.google.android.youtube.core.client.YouTubeApi
    public void removeAuthPage(UserAuth auth, int maxResults, Callback callback) {
        throw new UnsupportedOperationException();
    }

    @Override // com.google.android.youtube.core.client.YouTubeApi
    public void rateAuthPage(UserAuth auth, int maxResults, Callback callback) {
        throw new UnsupportedOperationException();
    }

    /**
     * fetchAuth, removeAuth, rateAuth, requestAuth and deleteAuth take only UserAuth and Callback,
     * and each of them is final here.
     */
    @Override // com.google.android.youtube.core.client.YouTubeApi
    public final void fetchAuth(UserAuth auth, Callback callback) {
        throw new UnsupportedOperationException();
    }

    @Override // com.google.android.youtube.core.client.YouTubeApi
    public final void removeAuth(UserAuth auth, Callback callback) {
        throw new UnsupportedOperationException();
    }

    /**
     * Language comes before country; both are plain Strings, so swapping them still compiles.
     */
    @Override // com.google.android.youtube.core.client.YouTubeApi
    public void requestStringPair(String language, String country, Callback callback) {
        throw new UnsupportedOperationException();
    }

    @Override // com.google.android.youtube.core.client.YouTubeApi
    public void requestUri(Uri uri, Callback callback) {
        throw new UnsupportedOperationException();
    }

    /**
     * Both deprecated and final: callers get a compile-time deprecation warning and, at run time,
     * this exception on any instance.
     */
    @Override // com.google.android.youtube.core.client.YouTubeApi
    @Deprecated
    public final void removeString(String url, Callback callback) {
        throw new UnsupportedOperationException();
    }

    /**
     * fetchUri stays overridable although fetchString and fetchUriAuth are final.
     */
    @Override // com.google.android.youtube.core.client.YouTubeApi
    public void fetchUri(Uri uri, Callback callback) {
        throw new UnsupportedOperationException();
    }

    /**
     * Final, so no subclass can add upload behavior; the four Strings after privacy (description,
     * url, mimeType, tags) share one type, so the compiler can't catch them being passed in the
     * wrong order.
     */
    @Override // com.google.android.youtube.core.client.YouTubeApi
    public final void uploadVideo(String title, UserAuth auth, Video.Privacy privacy, String description, String url, String mimeType, String tags, Pair location, Callback callback) {
        throw new UnsupportedOperationException();
    }

    /**
     * The comment text follows the UserAuth; overridable.
     */
    @Override // com.google.android.youtube.core.client.YouTubeApi
    public void postUriWithAuth(Uri commentsUri, UserAuth auth, String text, Callback callback) {
        throw new UnsupportedOperationException();
    }

    /**
     * This takes the boolean after UserAuth, while setStringFlagAuth takes it before.
     */
    @Override // com.google.android.youtube.core.client.YouTubeApi
    public void setStringAuthFlag(String videoId, UserAuth auth, boolean like, Callback callback) {
        // Throws before the like flag is read, so neither true nor false changes anything here.
        throw new UnsupportedOperationException();
    }

    /**
     * Final; the reason is a ComplaintReason value, while comment is free text passed after it.
     */
    @Override // com.google.android.youtube.core.client.YouTubeApi
    public final void reportComplaint(String url, UserAuth auth, GDataRequestFactory.ComplaintReason complaintReason, String comment, Callback callback) {
        throw new UnsupportedOperationException();
    }

    @Override // com.google.android.youtube.core.client.YouTubeApi
    public final void removeStringAuth(String url, UserAuth auth, Callback callback) {
        throw new UnsupportedOperationException();
    }

    @Override // com.google.android.youtube.core.client.YouTubeApi
    public final void fetchUriAuth(Uri uri, UserAuth auth, Callback callback) {
        throw new UnsupportedOperationException();
    }

    /**
     * rateStringAuth is overridable, but its Uri form rateUriAuth and rateString without
     * credentials are final.
     */
    @Override // com.google.android.youtube.core.client.YouTubeApi
    public void rateStringAuth(String videoId, UserAuth auth, Callback callback) {
        throw new UnsupportedOperationException();
    }

    @Override // com.google.android.youtube.core.client.YouTubeApi
    public void removeUriAuth(Uri uri, UserAuth auth, Callback callback) {
        throw new UnsupportedOperationException();
    }

    @Override // com.google.android.youtube.core.client.YouTubeApi
    public void flagStringAuth(String videoId, UserAuth auth, Callback callback) {
        throw new UnsupportedOperationException();
    }

    /**
     * Takes both a video id and a list Uri before the credentials; overridable.
     */
    @Override // com.google.android.youtube.core.client.YouTubeApi
    public void sendStringUriAuth(String videoId, Uri listUri, UserAuth auth, Callback callback) {
        throw new UnsupportedOperationException();
    }

    @Override // com.google.android.youtube.core.client.YouTubeApi
    public final void flagUriAuth(Uri uri, UserAuth auth, Callback callback) {
        throw new UnsupportedOperationException();
    }

    /**
     * Twelve parameters, several Strings among them, so swapped String arguments still compile;
     * overridable.
     */
    @Override // com.google.android.youtube.core.client.YouTubeApi
    public void updateVideo(String title, String videoId, String description, String tags, String url, Video.Privacy privacy, Map ratingMetadata, String location, String tagAction, Uri editUri, UserAuth auth, Callback callback) {
        throw new UnsupportedOperationException();
    }

    /**
     * subscribeStringAuth and unsubscribeUriAuth are overridable, while subscribeUriAuth and
     * unsubscribeStringAuth are final, so each of these two actions has only one form a subclass
     * can supply.
     */
    @Override // com.google.android.youtube.core.client.YouTubeApi
    public void subscribeStringAuth(String username, UserAuth auth, Callback callback) {
        throw new UnsupportedOperationException();
    }

    @Override // com.google.android.youtube.core.client.YouTubeApi
    public final void subscribeUriAuth(Uri uri, UserAuth auth, Callback callback) {
        throw new UnsupportedOperationException();
    }

    @Override // com.google.android.youtube.core.client.YouTubeApi
    public void setStringFlagAuth(String title, boolean isPrivate, UserAuth auth, Callback callback) {
        throw new UnsupportedOperationException();
    }

    @Override // com.google.android.youtube.core.client.YouTubeApi
    public void unsubscribeUriAuth(Uri uri, UserAuth auth, Callback callback) {
        throw new UnsupportedOperationException();
    }

    /**
     * Final, and syncUriAuth is the only sync method here, so sync can't be supplied by a
     * subclass.
     */
    @Override // com.google.android.youtube.core.client.YouTubeApi
    public final void syncUriAuth(Uri uri, UserAuth auth, Callback callback) {
        throw new UnsupportedOperationException();
    }

    @Override // com.google.android.youtube.core.client.YouTubeApi
    public final void rateString(String url, Callback callback) {
        throw new UnsupportedOperationException();
    }

    @Override // com.google.android.youtube.core.client.YouTubeApi
    public final void unsubscribeStringAuth(String url, UserAuth auth, Callback callback) {
        throw new UnsupportedOperationException();
    }

    /**
     * Feed getters return a Requester instead of taking a Callback; no Requester comes back from
     * any of them here, and only the non-final ones such as this can be replaced by a subclass.
     */
    @Override // com.google.android.youtube.core.client.YouTubeApi
    public Requester getHistoryFeed() {
        throw new UnsupportedOperationException();
    }

    @Override // com.google.android.youtube.core.client.YouTubeApi
    public final Requester getWatchHistoryFeed() {
        throw new UnsupportedOperationException();
    }

    @Override // com.google.android.youtube.core.client.YouTubeApi
    public Requester getContactsFeed() {
        throw new UnsupportedOperationException();
    }

    @Override // com.google.android.youtube.core.client.YouTubeApi
    public final Requester getRecommendationsFeed() {
        throw new UnsupportedOperationException();
    }

    @Override // com.google.android.youtube.core.client.YouTubeApi
    public final Requester getRatingsFeed() {
        throw new UnsupportedOperationException();
    }

    /**
     * getStandardFeed and getMostRecentFeed are overridable, while getTopRatedFeed,
     * getMostViewedFeed and getFeaturedFeed are final.
     */
    @Override // com.google.android.youtube.core.client.YouTubeApi
    public Requester getStandardFeed() {
        throw new UnsupportedOperationException();
    }

    @Override // com.google.android.youtube.core.client.YouTubeApi
    public Requester getFavoritesFeed() {
        throw new UnsupportedOperationException();
    }

    @Override // com.google.android.youtube.core.client.YouTubeApi
    public Requester getNewsFeed() {
        throw new UnsupportedOperationException();
    }

    /**
     * Final, so search can't be supplied by a subclass, whereas getRelatedFeed just below can.
     */
    @Override // com.google.android.youtube.core.client.YouTubeApi
    public final Requester getSearchFeed() {
        throw new UnsupportedOperationException();
    }

    @Override // com.google.android.youtube.core.client.YouTubeApi
    public Requester getRelatedFeed() {
        throw new UnsupportedOperationException();
    }

    @Override // com.google.android.youtube.core.client.YouTubeApi
    public Requester getCommentsFeed() {
        throw new UnsupportedOperationException();
    }

    @Override // com.google.android.youtube.core.client.YouTubeApi
    public final Requester getLiveFeed() {
        throw new UnsupportedOperationException();
    }

    @Override // com.google.android.youtube.core.client.YouTubeApi
    public final Requester getPlaylistsFeed() {
        throw new UnsupportedOperationException();
    }

    @Override // com.google.android.youtube.core.client.YouTubeApi
    public final Requester getShowsFeed() {
        throw new UnsupportedOperationException();
    }

    @Override // com.google.android.youtube.core.client.YouTubeApi
    public final Requester getMoviesFeed() {
        throw new UnsupportedOperationException();
    }

    @Override // com.google.android.youtube.core.client.YouTubeApi
    public Requester getMostRecentFeed() {
        throw new UnsupportedOperationException();
    }

    @Override // com.google.android.youtube.core.client.YouTubeApi
    public final Requester getFeaturedFeed() {
        throw new UnsupportedOperationException();
    }

    @Override // com.google.android.youtube.core.client.YouTubeApi
    public final Requester getMostViewedFeed() {
        throw new UnsupportedOperationException();
    }

    @Override // com.google.android.youtube.core.client.YouTubeApi
    public final Requester getTopRatedFeed() {
        throw new UnsupportedOperationException();
    }

    /**
     * getInboxFeed and getMessagesFeed are both final.
     */
    @Override // com.google.android.youtube.core.client.YouTubeApi
    public final Requester getInboxFeed() {
        throw new UnsupportedOperationException();
    }

    @Override // com.google.android.youtube.core.client.YouTubeApi
    public final Requester getMessagesFeed() {
        throw new UnsupportedOperationException();
    }

    @Override // com.google.android.youtube.core.client.YouTubeApi
    public final Requester getHighlightsFeed() {
        throw new UnsupportedOperationException();
    }

    /**
     * The username follows the UserAuth; overridable.
     */
    @Override // com.google.android.youtube.core.client.YouTubeApi
    public void requestAuthWithValue(UserAuth auth, String username, Callback callback) {
        throw new UnsupportedOperationException();
    }

    @Override // com.google.android.youtube.core.client.YouTubeApi
    public final void rateUriAuth(Uri uri, UserAuth auth, Callback callback) {
        throw new UnsupportedOperationException();
    }

    @Override // com.google.android.youtube.core.client.YouTubeApi
    public final void rateAuth(UserAuth auth, Callback callback) {
        throw new UnsupportedOperationException();
    }

    /**
     * Final; the four Strings are told apart only by position: url, url2, region, region2.
     */
    @Override // com.google.android.youtube.core.client.YouTubeApi
    public final void requestStringsAuth(String url, String url2, String region, String region2, UserAuth auth, Callback callback) {
        throw new UnsupportedOperationException();
    }

    @Override // com.google.android.youtube.core.client.YouTubeApi
    public final Requester getLikedVideosFeed() {
        throw new UnsupportedOperationException();
    }

    @Override // com.google.android.youtube.core.client.YouTubeApi
    public void flagAuthPage(UserAuth auth, int maxResults, Callback callback) {
        throw new UnsupportedOperationException();
    }

    /**
     * startIndex comes before region; final, as is requestChannelFeedPage below, so neither paging
     * entry can be made to work in a subclass.
     */
    @Override // com.google.android.youtube.core.client.YouTubeApi
    public final void requestPage(int startIndex, String region, Callback callback) {
        throw new UnsupportedOperationException();
    }

    @Override // com.google.android.youtube.core.client.YouTubeApi
    public final void requestChannelFeedPage(GDataRequestFactory.ChannelFeed channelFeed, int startIndex, Callback callback) {
        throw new UnsupportedOperationException();
    }
}
