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
import com.google.android.youtube.core.utils.EntryListConverter;
import com.google.android.youtube.core.utils.Preconditions;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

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
 * <li>The feed getters ({@code getNewsFeed}, {@code getHistoryFeed}, {@code getFavoritesFeed},
 * {@code getRelatedFeed}, {@code getMostRecentFeed}, {@code getContactsFeed} for the guide,
 * {@code getCommentsFeed}, {@code getStandardFeed} for videos) answer a Page for any
 * {@link GDataRequest} of the request factory.</li>
 * </ul>
 * Every other method throws as the stub does.
 */
public final class GDataClient extends StubYouTubeApi {

  private final GDataRequestFactory requestFactory;
  private final Requester pageRequester;
  private final Requester profileRequester;

  public GDataClient(Executor executor, HttpClient httpClient, EntryConverter entryConverter,
      EntryListConverter entryListConverter, GDataRequestFactory requestFactory) {
    super(executor, httpClient, entryConverter, entryListConverter);
    this.requestFactory = Preconditions.checkNotNull(requestFactory,
        "requestFactory can't be null");
    this.pageRequester = new FeedRequester(this, entryListConverter);
    this.profileRequester = new RequestMatchCache(new Cache(100),
        new FeedRequester(this, entryConverter));
  }

  void fetch(GDataRequest request, Converter converter, Callback callback) {
    get(request, request.uri, request.userAuth, converter, callback);
  }

  @Override
  public GDataRequestFactory getRequestFactory() {
    return requestFactory;
  }

  @Override
  public void requestString(String videoId, Callback callback) {
    requestStringAuth(videoId, null, callback);
  }

  @Override
  public void requestStringAuth(String videoId, UserAuth auth, Callback callback) {
    fetch(new GDataRequest(requestFactory.path("feeds/api/videos/" + videoId), auth),
        entryConverter, callback);
  }

  @Override
  public void requestStringPair(String language, String country, Callback callback) {
    Uri uri = requestFactory.path("schemas/categories").buildUpon()
        .appendQueryParameter("hl", language).appendQueryParameter("gl", country).build();
    fetch(new GDataRequest(uri, null), new CategoryConverter(entryListConverter), callback);
  }

  @Override
  public void fetchUri(Uri uri, Callback callback) {
    profileRequester.request(new GDataRequest(uri, null), callback);
  }

  @Override
  public void subscribeStringAuth(String username, UserAuth auth, Callback callback) {
    String body;
    try {
      body = new JSONObject().put("username", username).toString();
    } catch (JSONException e) {
      throw new IllegalArgumentException(e);
    }
    Uri uri = requestFactory.path("feeds/api/users/default/subscriptions");
    post(uri, uri, body, auth, entryConverter, callback);
  }

  @Override
  public void unsubscribeUriAuth(Uri editUri, UserAuth auth, Callback callback) {
    delete(editUri, editUri, auth, callback);
  }

  @Override
  public void requestAuthWithValue(UserAuth auth, String username, Callback callback) {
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
    Uri uri = requestFactory.path("feeds/api/users/default/" + shelf).buildUpon()
        .appendQueryParameter("start-index", "1")
        .appendQueryParameter("max-results", String.valueOf(maxResults)).build();
    fetch(new GDataRequest(uri, auth), entryListConverter, callback);
  }

  @Override
  public void requestUriWithAuth(Uri uri, UserAuth auth, Callback callback) {
    fetch(requestFactory.getAuthenticatedPlaylistRequest(uri, auth), entryListConverter, callback);
  }

  @Override
  public void deleteUriAuth(Uri editUri, UserAuth auth, Callback callback) {
    delete(editUri, editUri, auth, callback);
  }

  @Override
  public void removeUriAuth(Uri editUri, UserAuth auth, Callback callback) {
    delete(editUri, editUri, auth, callback);
  }

  @Override
  public Requester getNewsFeed() {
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
