/*
 * Exercises the GData client end to end against a local DataServer that each test starts fresh and
 * stops afterwards, so subscriptions, removals and deletions made by one test never reach another.
 * Every call is asynchronous and reports to the shared Result, whose await() gives back the
 * response or error, and whose request field holds the request the callback received. Some
 * requests are built with the client's own request factory and fed back into its requesters;
 * others go through the client's convenience methods. The image, music and subtitle clients are
 * built on their own single-thread executors and HTTP clients.
 */
package com.google.android.youtube.core.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.net.Uri;

import com.google.android.youtube.ServerFixture;
import com.google.android.youtube.ServerFixture.Result;
import com.google.android.youtube.core.async.GDataRequest;
import com.google.android.youtube.core.async.GDataRequestFactory;
import com.google.android.youtube.core.async.GDataResponseException;
import com.google.android.youtube.core.async.Optional;
import com.google.android.youtube.core.async.paging.GDataPagedIterator;
import com.google.android.youtube.core.async.paging.IndexedIterator;
import com.google.android.youtube.core.async.paging.IteratorFactory;
import com.google.android.youtube.core.converter.EntryConverter;
import com.google.android.youtube.core.converter.http.CategoryConverter;
import com.google.android.youtube.core.model.Artist;
import com.google.android.youtube.core.model.Category;
import com.google.android.youtube.core.model.MusicVideo;
import com.google.android.youtube.core.model.Page;
import com.google.android.youtube.core.model.Playlist;
import com.google.android.youtube.core.model.Subscription;
import com.google.android.youtube.core.model.SubtitleTrack;
import com.google.android.youtube.core.model.UserAuth;
import com.google.android.youtube.core.model.UserProfile;
import com.google.android.youtube.core.model.Video;

import dataserver.DataServer;

import org.apache.http.client.HttpResponseException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class GDataClientTest {

  /**
   * Signed-in user for the tests that need auth; the later server lookups, such as
   * listVideoIds("tester", ...), use the same "tester" name it carries.
   */
  private static final UserAuth TESTER = new UserAuth("tester@example.com", "tester", "test-token");

  private DataServer server;
  private GDataClient client;
  private GDataRequestFactory factory;
  /**
   * One Result collects every callback of a test and is reused across calls, so each outcome is
   * awaited and read before the next request is sent.
   */
  private final Result result = new Result();

  @Before
  public void setUp() {
    server = ServerFixture.startServer();
    client = ServerFixture.client(server);
    // Requests built by this factory are passed back into this same client's requesters, as in
    // feedPageLinksToTheNextPage.
    factory = client.getRequestFactory();
  }

  @After
  public void tearDown() {
    server.stop();
  }

  /**
   * Reads the HTTP status from a callback error; a null error, or one of another type, makes the
   * cast or the call throw, so the test fails with that exception instead of an assertion message.
   */
  private static int status(Exception e) {
    return ((HttpResponseException) e).getStatusCode();
  }

  @Test
  public void feedPageLinksToTheNextPage() throws Exception {
    // Page size 2 over the three comments of v1: the first page holds 2 entries and a next link,
    // and the second holds the remaining 1 and no link (2 + 1 = 3).
    GDataRequest first = factory.getCommentsRequest(
        Uri.parse(server.baseUrl() + "feeds/api/videos/v1/comments"), 2);
    client.getCommentsFeed().request(first, result);
    Page page = (Page) result.await().response;
    assertEquals(2, page.entries.size());
    assertEquals(3, page.totalResults);
    // The next request is built from the page's nextUri together with the first request, not from
    // a fresh factory call.
    client.getCommentsFeed().request(GDataRequest.createNextRequest(page.nextUri, first), result);
    page = (Page) result.await().response;
    assertEquals(1, page.entries.size());
    assertNull(page.nextUri);
  }

  @Test
  public void searchPlaysThroughThePagedIterator() throws Exception {
    // The search request runs through the history feed's requester; index 0 starts at the first
    // result, and each next() delivers one entry to the callback.
    IndexedIterator iterator = new GDataPagedIterator(client.getHistoryFeed(),
        factory.getSearchRequest("toaster", GDataRequestFactory.TimeFilter.ALL_TIME), 0);
    iterator.setCallback(result);
    iterator.next();
    assertEquals("v10", ((Video) result.await().response).id);
    // The search for "toaster" yields only v10: the second next() gives a null response, and the
    // iterator then reports no more entries.
    iterator.next();
    assertNull(result.await().response);
    assertFalse(iterator.hasNext());
  }

  @Test
  public void privateVideoLoadsOnlySignedIn() throws Exception {
    // Without auth the private clip v21 is refused with 403; with TESTER the same id loads with
    // its title and PRIVATE privacy.
    IndexedIterator signedOut = IteratorFactory.createForVideoId(client, "v21", null);
    signedOut.setCallback(result);
    signedOut.next();
    assertEquals(403, status(result.await().error));

    IndexedIterator signedIn = IteratorFactory.createForVideoId(client, "v21", TESTER);
    signedIn.setCallback(result);
    signedIn.next();
    Video video = (Video) result.await().response;
    assertEquals("Private Test Clip", video.title);
    assertEquals(Video.Privacy.PRIVATE, video.privacy);
    // The callback gets the GDataRequest the iterator built, not the id string it was created
    // from; compare the music client below, which passes the id itself.
    assertTrue(result.request instanceof GDataRequest);
  }

  @Test
  public void profileAndItsAvatar() throws Exception {
    // The profile is fetched by its feed URI; its thumbnailUri then goes to a separate
    // ImageClient, which is expected to deliver a decoded Bitmap 48 pixels wide.
    client.fetchUri(Uri.parse(server.baseUrl() + "feeds/api/users/alice"), result);
    UserProfile profile = (UserProfile) result.await().response;
    assertEquals("Alice Arden", profile.displayUsername);

    new ImageClient(Executors.newSingleThreadExecutor(), BaseClient.newHttpClient())
        .sendImpressionBeacon(profile.thumbnailUri, result);
    Bitmap avatar = (Bitmap) result.await().response;
    assertEquals(48, avatar.getWidth());

    // An unknown user name gives 404.
    client.fetchUri(Uri.parse(server.baseUrl() + "feeds/api/users/nobody"), result);
    assertEquals(404, status(result.await().error));
  }

  @Test
  public void subscribeTwiceThenUnsubscribeTwice() throws Exception {
    // A second user, whose "newbie" name is the one the server checks use.
    UserAuth newbie = new UserAuth("newbie@example.com", "newbie", "newbie-token");
    client.subscribeStringAuth("dave", newbie, result);
    Subscription subscription = (Subscription) result.await().response;
    assertTrue(server.isSubscribed("newbie", "dave"));
    // Subscribing again to the same channel is expected to fail with 400 rather than add a second
    // subscription.
    client.subscribeStringAuth("dave", newbie, result);
    assertEquals(400, status(result.await().error));

    // The lookup wraps its answer in Optional; here it holds the subscription just made, matched
    // by its editUri.
    client.requestAuthWithValue(newbie, "dave", result);
    Subscription found = (Subscription) ((Optional) result.await().response).get();
    assertEquals(subscription.editUri, found.editUri);

    client.unsubscribeUriAuth(subscription.editUri, newbie, result);
    assertNull(result.await().error);
    assertFalse(server.isSubscribed("newbie", "dave"));
    // The edit URI is gone after the first unsubscribe, so the second one gives 404, and the
    // lookup then yields an Optional whose get() is null.
    client.unsubscribeUriAuth(subscription.editUri, newbie, result);
    assertEquals(404, status(result.await().error));
    client.requestAuthWithValue(newbie, "dave", result);
    assertNull(((Optional) result.await().response).get());
  }

  @Test
  public void categoriesOfTheRegion() throws Exception {
    // The category list is narrowed to the DE region by filterByRegion: "Autos" is kept there and
    // "Howto" is not.
    client.requestStringPair("de", "DE", result);
    List<String> terms = new ArrayList<String>();
    for (Object category : CategoryConverter.filterByRegion((List) result.await().response, "DE")) {
      terms.add(((Category) category).term);
    }
    assertTrue(terms.contains("Autos"));
    assertFalse(terms.contains("Howto"));
  }

  @Test
  public void shelvesPlaylistEntriesAndDeletes() throws Exception {
    // Page 1 of this call yields playlists; the first, "Road Trip Mix", is the one later checked
    // on the server as p1, with three videos.
    client.flagAuthPage(TESTER, 1, result);
    Playlist playlist = (Playlist) ((Page) result.await().response).entries.get(0);
    assertEquals("Road Trip Mix", playlist.title);

    client.requestUriWithAuth(playlist.contentUri, TESTER, result);
    List entries = ((Page) result.await().response).entries;
    assertEquals(3, entries.size());
    // Removing the middle entry by its own editUri leaves the outer two, v1 and v8, in their
    // order.
    client.removeUriAuth(((Video) entries.get(1)).editUri, TESTER, result);
    assertNull(result.await().error);
    assertEquals(Arrays.asList("v1", "v8"), server.listVideoIds("tester", "p1"));

    // Deleting the playlist through its editUri leaves only p2 among the tester's playlists.
    client.deleteUriAuth(playlist.editUri, TESTER, result);
    assertNull(result.await().error);
    assertEquals(Arrays.asList("p2"), server.listVideoIds("tester", "playlists"));

    // Page 1 of this call yields uploads; the first one is deleted and must then be missing from
    // the server's uploads list.
    client.removeAuthPage(TESTER, 1, result);
    Video upload = (Video) ((Page) result.await().response).entries.get(0);
    client.deleteUriAuth(upload.editUri, TESTER, result);
    assertNull(result.await().error);
    assertFalse(server.listVideoIds("tester", "uploads").contains(upload.id));

    // An auth with an empty second field and its own token is expected to fail with a
    // GDataResponseException that carries the YouTube signup-required error; any other error type
    // makes the cast throw.
    client.removeAuthPage(new UserAuth("x@example.com", "", "nochannel-token"), 1, result);
    assertTrue(((GDataResponseException) result.await().error)
        .containsYouTubeSignupRequiredError());
  }

  @Test
  public void musicLookupsAndCaptions() throws Exception {
    EntryConverter converter = new EntryConverter();
    // The music client shares the GData client's request factory, with its own executor and HTTP
    // client.
    MusicClient music = new MusicClient(Executors.newSingleThreadExecutor(),
        BaseClient.newHttpClient(), converter, factory);
    music.fetchByVideoId("v3", result);
    MusicVideo track = (MusicVideo) result.await().response;
    // Unlike the iterator above, the music client passes the video id itself to the callback as
    // the request.
    assertEquals("v3", result.request);
    // The artist id read from the track drives the second lookup; the artist is expected to hold
    // three entries in artistTape.
    music.fetchByName(track.artistId, result);
    assertEquals(3, ((Artist) result.await().response).artistTape.size());
    // v7 is expected to give 404 from the music lookup.
    music.fetchByVideoId("v7", result);
    assertEquals(404, status(result.await().error));

    // The subtitle track comes back as raw text that is expected to start with the WebVTT header.
    new SubtitleClient(Executors.newSingleThreadExecutor(), BaseClient.newHttpClient(), factory)
        .fetchSubtitleTrack(new SubtitleTrack("v12", "de", "Deutsch"), result);
    assertTrue(((String) result.await().response).startsWith("WEBVTT"));
    // Checked last, on the track fetched at the start of the test.
    assertNotNull(track.trackName);
  }
}
