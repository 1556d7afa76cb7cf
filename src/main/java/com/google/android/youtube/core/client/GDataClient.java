/*
 * Implements the stub API's data methods on top of BaseClient. Each method builds a Uri from the
 * request factory's path, adds a JSON body where one is sent, and picks the converter that shapes
 * the answer. Reads go through fetch with a GDataRequest that carries the Uri and auth; writes go
 * through post, put or delete, with the target Uri as the callback's request. Page feeds share one
 * FeedRequester over the entry-list converter, and profiles go through a RequestMatchCache over a
 * 100-entry Cache.
 */
package com.google.android.youtube.core.client;

import android.net.Uri;

import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.async.GDataRequest;
import com.google.android.youtube.core.async.GDataRequestFactory;
import com.google.android.youtube.core.async.RequestMatchCache;
import com.google.android.youtube.core.async.Requester;
import com.google.android.youtube.core.cache.Cache;
import com.google.android.youtube.core.converter.Converter;
import com.google.android.youtube.core.converter.EntryConverter;
import com.google.android.youtube.core.converter.http.CategoryConverter;
import com.google.android.youtube.core.model.UserAuth;
import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.core.utils.EntryListConverter;
import com.google.android.youtube.core.utils.Preconditions;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.Executor;

/**
 * The data server's client. The interface names its methods by their parameters; the program
 * calls them for these jobs (GET unless said, paths under the base URI):
 * <ul>
 * <li>{@code requestString(id)}, {@code requestStringAuth(id, auth)}: the video
 * {@code feeds/api/videos/<id>}; the callback's request is its {@link GDataRequest}.</li>
 * <li>{@code requestStringPair(language, country)}: the categories {@code schemas/categories},
 * a List of Category.</li>
 * <li>{@code fetchUri(profileUri)}: a UserProfile, kept in a cache.</li>
 * <li>{@code subscribeStringAuth(username, auth)}: POST {@code feeds/api/users/default/subscriptions},
 * a Subscription (status 400 when already subscribed).</li>
 * <li>{@code unsubscribeUriAuth(editUri, auth)}: DELETE of the subscription (404 when gone).</li>
 * <li>{@code requestAuthWithValue(auth, username)}: the user's subscription to that channel, an
 * Optional.</li>
 * <li>The shelves of the signed-in user, a Page of at most the given number of entries:
 * {@code requestAuthPage} watch later, {@code fetchAuthPage} watch history,
 * {@code removeAuthPage} uploads, {@code rateAuthPage} favorites, {@code flagAuthPage}
 * playlists.</li>
 * <li>{@code requestUriWithAuth(uri, auth)}: a page of a playlist's videos.</li>
 * <li>{@code deleteUriAuth(editUri, auth)}: DELETE of a playlist or an upload;
 * {@code removeUriAuth(editUri, auth)}: DELETE of a playlist entry.</li>
 * <li>{@code sendStringUriAuth(videoId, listUri, auth)}: POST of the video to a playlist, the
 * favorites or watch later; {@code setStringFlagAuth(title, isPrivate, auth)}: POST of a new
 * playlist, a Playlist; {@code postUriWithAuth(commentsUri, auth, text)}: POST of a comment.</li>
 * <li>{@code updateVideo(title, videoId, description, ..., privacy, ..., editUri, auth)}: PUT of
 * the upload's title, description and privacy (null leaves one as it is) to its edit URI.</li>
 * <li>{@code rateStringAuth(videoId, auth)}: the user's rating {@code feeds/api/videos/<id>/ratings},
 * an Optional Boolean (true: like); {@code setStringAuthFlag(videoId, auth, like)}: POST of a
 * like or dislike there; {@code flagStringAuth(videoId, auth)}: POST of a flag to
 * {@code feeds/api/videos/<id>/complaints}.</li>
 * <li>The feed getters ({@code getNewsFeed}, {@code getHistoryFeed}, {@code getFavoritesFeed},
 * {@code getRelatedFeed}, {@code getMostRecentFeed}, {@code getContactsFeed} for the guide,
 * {@code getCommentsFeed}, {@code getStandardFeed} for videos) answer a Page for any
 * {@link GDataRequest} of the request factory.</li>
 * </ul>
 * Every other method throws as the stub does.
 */
public final class GDataClient extends StubYouTubeApi {

  private final GDataRequestFactory requestFactory;
  /**
   * Every feed getter shares this requester; the GDataRequest passed to it chooses the feed.
   */
  private final Requester pageRequester;
  private final Requester profileRequester;

  public GDataClient(Executor executor, HttpClient httpClient, EntryConverter entryConverter,
      EntryListConverter entryListConverter, GDataRequestFactory requestFactory) {
    super(executor, httpClient, entryConverter, entryListConverter);
    this.requestFactory = Preconditions.checkNotNull(requestFactory,
        "requestFactory can't be null");
    this.pageRequester = new FeedRequester(this, entryListConverter);
    // Cache(100) keeps at most 100 entries and drops the oldest past that.
    this.profileRequester = new RequestMatchCache(new Cache(100),
        new FeedRequester(this, entryConverter));
  }

  /**
   * The GDataRequest is both the callback's request and the source of the Uri and auth; null auth
   * sends no Authorization header.
   */
  void fetch(GDataRequest request, Converter converter, Callback callback) {
    get(request, request.uri, request.userAuth, converter, callback);
  }

  @Override
  public GDataRequestFactory getRequestFactory() {
    return requestFactory;
  }

  @Override
  public void requestString(String videoId, Callback callback) {
    // The anonymous variant is the authenticated one with null auth, so both fetch the same Uri
    // with the same converter.
    requestStringAuth(videoId, null, callback);
  }

  @Override
  public void requestStringAuth(String videoId, UserAuth auth, Callback callback) {
    // For example, id abc gives feeds/api/videos/abc under the factory's path.
    fetch(new GDataRequest(requestFactory.path("feeds/api/videos/" + videoId), auth),
        entryConverter, callback);
  }

  @Override
  public void requestStringPair(String language, String country, Callback callback) {
    // For example, en and US give schemas/categories?hl=en&gl=US.
    Uri uri = requestFactory.path("schemas/categories").buildUpon()
        .appendQueryParameter("hl", language).appendQueryParameter("gl", country).build();
    // CategoryConverter reads the page through the entry-list converter. The request carries no
    // auth.
    fetch(new GDataRequest(uri, null), new CategoryConverter(entryListConverter), callback);
  }

  @Override
  public void fetchUri(Uri uri, Callback callback) {
    // Profiles are fetched without auth, through the cache-wrapped requester rather than fetch
    // directly.
    profileRequester.request(new GDataRequest(uri, null), callback);
  }

  @Override
  public void subscribeStringAuth(String username, UserAuth auth, Callback callback) {
    Uri uri = requestFactory.path("feeds/api/users/default/subscriptions");
    // The body is {"username":name}, and the Uri is the callback's request.
    post(uri, uri, body("username", username), auth, entryConverter, callback);
  }

  @Override
  public void unsubscribeUriAuth(Uri editUri, UserAuth auth, Callback callback) {
    // No converter is given, so success answers null; the edit Uri is the callback's request.
    delete(editUri, editUri, auth, callback);
  }

  @Override
  public void requestAuthWithValue(UserAuth auth, String username, Callback callback) {
    // For example, username abc adds channel=abc to the subscriptions Uri. The answer is the
    // page's first entry, if there is one.
    Uri uri = requestFactory.path("feeds/api/users/default/subscriptions").buildUpon()
        .appendQueryParameter("channel", username).build();
    fetch(new GDataRequest(uri, auth), new OptionalConverter(entryListConverter), callback);
  }

  @Override
  public void requestAuthPage(UserAuth auth, int maxResults, Callback callback) {
    requestShelf("watch_later", auth, maxResults, callback);
  }

  @Override
  public void fetchAuthPage(UserAuth auth, int maxResults, Callback callback) {
    requestShelf("watch_history", auth, maxResults, callback);
  }

  @Override
  public void removeAuthPage(UserAuth auth, int maxResults, Callback callback) {
    requestShelf("uploads", auth, maxResults, callback);
  }

  @Override
  public void rateAuthPage(UserAuth auth, int maxResults, Callback callback) {
    requestShelf("favorites", auth, maxResults, callback);
  }

  @Override
  public void flagAuthPage(UserAuth auth, int maxResults, Callback callback) {
    requestShelf("playlists", auth, maxResults, callback);
  }

  private void requestShelf(String shelf, UserAuth auth, int maxResults, Callback callback) {
    // Always asks for the first page: maxResults 25 gives
    // feeds/api/users/default/watch_later?start-index=1&max-results=25.
    Uri uri = requestFactory.path("feeds/api/users/default/" + shelf).buildUpon()
        .appendQueryParameter("start-index", "1")
        .appendQueryParameter("max-results", String.valueOf(maxResults)).build();
    fetch(new GDataRequest(uri, auth), entryListConverter, callback);
  }

  @Override
  public void requestUriWithAuth(Uri uri, UserAuth auth, Callback callback) {
    // The factory builds the GDataRequest from the playlist Uri and auth, and that request is what
    // the callback receives.
    fetch(requestFactory.getAuthenticatedPlaylistRequest(uri, auth), entryListConverter, callback);
  }

  @Override
  public void deleteUriAuth(Uri editUri, UserAuth auth, Callback callback) {
    delete(editUri, editUri, auth, callback);
  }

  @Override
  public void removeUriAuth(Uri editUri, UserAuth auth, Callback callback) {
    // Sends the same DELETE as deleteUriAuth; only the edit Uri the caller passes differs.
    delete(editUri, editUri, auth, callback);
  }

  @Override
  public void sendStringUriAuth(String videoId, Uri listUri, UserAuth auth, Callback callback) {
    // The list Uri picks the target list. The body {"videoId":id} is the same for a playlist,
    // favorites or watch later.
    post(listUri, listUri, body("videoId", videoId), auth, entryConverter, callback);
  }

  @Override
  public void setStringFlagAuth(String title, boolean isPrivate, UserAuth auth, Callback callback) {
    Uri uri = requestFactory.path("feeds/api/users/default/playlists");
    String body;
    try {
      // isPrivate goes in as a JSON boolean, e.g. {"title":"Trip","private":true}. The checked
      // JSONException is rethrown unchecked on the caller's thread.
      body = new JSONObject().put("title", title).put("private", isPrivate).toString();
    } catch (JSONException e) {
      throw new IllegalArgumentException(e);
    }
    post(uri, uri, body, auth, entryConverter, callback);
  }

  @Override
  public void postUriWithAuth(Uri commentsUri, UserAuth auth, String text, Callback callback) {
    post(commentsUri, commentsUri, body("content", text), auth, entryConverter, callback);
  }

  @Override
  public void updateVideo(String title, String videoId, String description, String tags,
      String url, Video.Privacy privacy, Map ratingMetadata, String location, String tagAction,
      Uri editUri, UserAuth auth, Callback callback) {
    String body;
    try {
      // JSONObject.put with a null value removes the name, so a null title, description or privacy
      // is left out of the body. Privacy goes in as its enum constant's name.
      body = new JSONObject().put("title", title).put("description", description)
          .put("privacy", privacy == null ? null : privacy.name()).toString();
    } catch (JSONException e) {
      throw new IllegalArgumentException(e);
    }
    put(editUri, editUri, body, auth, entryConverter, callback);
  }

  @Override
  public void rateStringAuth(String videoId, UserAuth auth, Callback callback) {
    // The GET carries the user's auth, so the answer is this user's rating, read by
    // RatingConverter.
    Uri uri = requestFactory.path("feeds/api/videos/" + videoId + "/ratings");
    get(uri, uri, auth, new RatingConverter(), callback);
  }

  @Override
  public void setStringAuthFlag(String videoId, UserAuth auth, boolean like, Callback callback) {
    Uri uri = requestFactory.path("feeds/api/videos/" + videoId + "/ratings");
    // like true posts {"value":"like"}; false posts {"value":"dislike"}.
    post(uri, uri, body("value", like ? "like" : "dislike"), auth, entryConverter, callback);
  }

  @Override
  public void flagStringAuth(String videoId, UserAuth auth, Callback callback) {
    Uri uri = requestFactory.path("feeds/api/videos/" + videoId + "/complaints");
    // An empty JSON object is the whole complaint. No converter is given, so success answers null.
    post(uri, uri, "{}", auth, null, callback);
  }

  private static String body(String name, String value) {
    try {
      // A null value removes the name, so body("content", null) gives {}.
      return new JSONObject().put(name, value).toString();
    } catch (JSONException e) {
      throw new IllegalArgumentException(e);
    }
  }

  @Override
  public Requester getNewsFeed() {
    // All feed getters return the same requester; the GDataRequest the caller builds with the
    // factory alone decides which feed is read.
    return pageRequester;
  }

  @Override
  public Requester getHistoryFeed() {
    return pageRequester;
  }

  @Override
  public Requester getFavoritesFeed() {
    return pageRequester;
  }

  @Override
  public Requester getRelatedFeed() {
    return pageRequester;
  }

  @Override
  public Requester getMostRecentFeed() {
    return pageRequester;
  }

  @Override
  public Requester getContactsFeed() {
    return pageRequester;
  }

  @Override
  public Requester getCommentsFeed() {
    return pageRequester;
  }

  @Override
  public Requester getStandardFeed() {
    return pageRequester;
  }
}
