/*
 * Checks the user's list screens (watch later, history, favorites, playlists, uploads and a
 * channel) end to end under Robolectric, against a local data server started for each test. A bare
 * host activity gives HoneycombNavigator a context. Each test asks the navigator for a screen, and
 * started() builds whatever activity the recorded intent names, then waits for its loads. Row
 * helpers find a visible row by its text, open its menu or tap it, and wait again so server calls
 * complete. Results are checked on screen and by querying the server directly with tester's token
 * through send() and get().
 */
package com.google.android.youtube.app.honeycomb.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.android.youtube.ServerFixture;
import com.google.android.youtube.app.Navigator;
import com.google.android.youtube.app.honeycomb.BaseWatchActivity;
import com.google.android.youtube.app.honeycomb.HoneycombNavigator;
import com.google.android.youtube.app.ui.PrivacySpinner;
import com.google.android.youtube.core.async.FroyoSignInActivity;
import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.core.ui.PagedListView;
import com.google.androud.youtube.R;

import dataserver.DataServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class UserListsTest {

  private DataServer server;
  /**
   * Has no content of its own; only the start intents the navigator records on it are read.
   */
  private Activity host;
  private Navigator navigator;

  @Before
  public void setUp() {
    server = ServerFixture.startServerForApp();
    host = Robolectric.buildActivity(Activity.class).setup().get();
    navigator = new HoneycombNavigator(host);
  }

  @After
  public void tearDown() {
    server.stop();
  }

  /** Starts the screen the navigator asked for, as the system does, and waits for its list. */
  private Activity started(Activity from) throws Exception {
    Intent intent = shadowOf(from).getNextStartedActivity();
    // The class comes from the intent's component, so the test follows whichever screen the
    // navigator chose.
    Class<? extends Activity> screen =
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
    settle(activity);
    return activity;
  }

  private static void settle(Activity activity) throws Exception {
    ServerFixture.settle(activity.getWindow().getDecorView());
  }

  private static List<String> texts(Activity activity) {
    return ServerFixture.texts(activity.getWindow().getDecorView());
  }

  /** The shown row of the screen's list that shows the title. */
  private static View row(Activity activity, String title) {
    ListView list = ((PagedListView) activity.findViewById(R.id.list)).getListView();
    for (int i = 0; i < list.getChildCount(); i++) {
      if (ServerFixture.texts(list.getChildAt(i)).contains(title)) {
        return list.getChildAt(i);
      }
    }
    // The failure lists every text on the screen, so a missing row shows what was there instead.
    throw new AssertionError(title + " not in " + texts(activity));
  }

  /** Opens the menu of the row that shows the title and picks the item. */
  private static void pickRowMenu(Activity activity, String title, int item) throws Exception {
    row(activity, title).findViewById(R.id.contextual_menu_anchor).performClick();
    ListView items = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.items);
    // item is used as both child index and position, so the chosen entry must be a visible child;
    // for example, 1 picks the second entry.
    items.performItemClick(items.getChildAt(item), item, item);
    settle(activity);
  }

  private static void clickRow(Activity activity, String title) throws Exception {
    View row = row(activity, title);
    ListView list = (ListView) row.getParent();
    int position = list.getPositionForView(row);
    // Clicks through the ListView with the row's real position and adapter id, as a touch would,
    // so listeners reading either value get correct ones.
    list.performItemClick(row, position, list.getItemIdAtPosition(position));
    settle(activity);
  }

  @Test
  public void watchLaterListsAndRemoves() throws Exception {
    ServerFixture.addAccount(server, "tester");
    navigator.startWatchLater();
    Activity screen = started(host);
    List<String> texts = texts(screen);
    assertTrue(texts.toString(), texts.contains("Fractions in Five Minutes"));
    assertTrue(texts.contains("Speedrun: Castle Level"));
    pickRowMenu(screen, "Fractions in Five Minutes", 0);
    assertEquals(Arrays.asList("v17"), server.listVideoIds("tester", "watch_later"));
    assertFalse(texts(screen).contains("Fractions in Five Minutes"));
  }

  @Test
  public void historyAndFavoritesRemoveTheirVideos() throws Exception {
    ServerFixture.addAccount(server, "tester");
    navigator.startWatchHistory();
    Activity history = started(host);
    pickRowMenu(history, "Office Chair Olympics", 0);
    // Removing Office Chair Olympics leaves v1 and v13 in history, in that order.
    assertEquals(Arrays.asList("v1", "v13"), server.listVideoIds("tester", "watch_history"));
    navigator.startMyFavorites();
    Activity favorites = started(host);
    pickRowMenu(favorites, "Paper Boats (Music Video)", 0);
    assertEquals(Arrays.asList("v7"), server.listVideoIds("tester", "favorites"));
    assertTrue(texts(favorites).contains("Five-a-side Highlights"));
    assertFalse(texts(favorites).contains("Paper Boats (Music Video)"));
  }

  @Test
  public void aPrivatePlaylistOpensFromMyPlaylistsAndATapPlaysItFromThatVideo()
      throws Exception {
    ServerFixture.addAccount(server, "tester");
    navigator.startMyPlaylists();
    Activity playlists = started(host);
    // A row bound again (a scroll, a refresh) hides its gradient until its thumbnail is set.
    View row = row(playlists, "Study Later");
    ListView list = (ListView) row.getParent();
    // Passing the row itself as the convert view binds it again in place, as a scroll would.
    list.getAdapter().getView(list.getPositionForView(row), row, list);
    // Right after rebinding the gradient is hidden; settling lets the thumbnail arrive, and then
    // it must show.
    assertEquals(View.GONE, row.findViewById(R.id.gradient).getVisibility());
    settle(playlists);
    assertEquals(View.VISIBLE, row.findViewById(R.id.gradient).getVisibility());
    clickRow(playlists, "Study Later");
    Activity playlist = started(playlists);
    assertTrue(texts(playlist).toString(), texts(playlist).contains("2 videos"));
    clickRow(playlist, "How Bridges Stand Up");
    // Tapping a video inside the playlist opens the watch screen for that video, v13.
    assertEquals("v13", ((BaseWatchActivity) started(playlist)).getVideoId());
  }

  @Test
  public void removingFromAPlaylistUpdatesItsCount() throws Exception {
    ServerFixture.addAccount(server, "tester");
    navigator.startPlaylist(Uri.parse(server.baseUrl() + "feeds/api/playlists/p1"), false);
    Activity playlist = started(host);
    pickRowMenu(playlist, "Acoustic Evening Session", 0);
    // After one removal p1 holds v1 and v8. The shown count must drop to 2 without reopening the
    // screen.
    assertEquals(Arrays.asList("v1", "v8"), server.listVideoIds("tester", "p1"));
    assertTrue(texts(playlist).contains("2 videos"));
  }

  @Test
  public void createsAndDeletesAPlaylist() throws Exception {
    ServerFixture.addAccount(server, "tester");
    navigator.startMyPlaylists();
    Activity playlists = started(host);
    shadowOf(playlists).clickMenuItem(R.id.menu_create_playlist);
    settle(playlists);
    AlertDialog create = (AlertDialog) ShadowDialog.getLatestDialog();
    ((EditText) create.findViewById(R.id.name)).setText("Gym Songs");
    ((CheckBox) create.findViewById(R.id.is_private)).setChecked(true);
    create.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    settle(playlists);
    List<String> ids = server.listVideoIds("tester", "playlists");
    // tester had two playlists, so three means one was created, and the new one is expected last.
    assertEquals(3, ids.size());
    URL created = new URL(server.baseUrl() + "feeds/api/playlists/" + ids.get(2));
    // Fetched without a token, so a 403 shows the playlist was created private.
    assertEquals(403, ((HttpURLConnection) created.openConnection()).getResponseCode());
    assertTrue(texts(playlists).contains("Gym Songs"));
    // Road Trip Mix must appear exactly once, so refreshing after the create added no duplicate
    // rows.
    assertEquals(1, Collections.frequency(texts(playlists), "Road Trip Mix"));

    // Deleting asks for confirmation; only after its positive button does the server drop p2.
    pickRowMenu(playlists, "Study Later", 0);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)
        .performClick();
    settle(playlists);
    assertFalse(server.listVideoIds("tester", "playlists").contains("p2"));
    assertFalse(texts(playlists).contains("Study Later"));
  }

  @Test
  public void deletesAnUploadAfterTheUserConfirms() throws Exception {
    ServerFixture.addAccount(server, "tester");
    navigator.startMyUploads();
    Activity uploads = started(host);
    assertTrue(texts(uploads).toString(), texts(uploads).contains("Private Test Clip"));
    // Item 1 of an upload's menu is delete, and item 0 opens the editor, as the next test uses.
    pickRowMenu(uploads, "My First Upload", 1);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)
        .performClick();
    settle(uploads);
    assertEquals(Arrays.asList("v21"), server.listVideoIds("tester", "uploads"));
    assertFalse(texts(uploads).contains("My First Upload"));
  }

  @Test
  public void editsAnUploadsTitleAndPrivacy() throws Exception {
    ServerFixture.addAccount(server, "tester");
    navigator.startMyUploads();
    Activity uploads = started(host);
    pickRowMenu(uploads, "My First Upload", 0);
    Activity editor = started(uploads);
    ((EditText) editor.findViewById(R.id.title)).setText(" ");
    editor.findViewById(R.id.save).performClick();
    assertEquals("Give the video a title.", ShadowToast.getTextOfLatestToast());
    ((EditText) editor.findViewById(R.id.title)).setText("My Best Upload");
    ((PrivacySpinner) editor.findViewById(R.id.privacy)).setSelection(Video.Privacy.UNLISTED.ordinal());
    editor.findViewById(R.id.save).performClick();
    settle(editor);
    // A successful save finishes the editor; the server must then hold the new title and privacy.
    assertTrue(editor.isFinishing());
    JSONObject video = get("feeds/api/videos/v20");
    assertEquals("My Best Upload", video.getString("title"));
    assertEquals("UNLISTED", video.getString("privacy"));
  }

  @Test
  public void channelShowsItsProfileAndUploads() throws Exception {
    // No account is added, so the channel is read signed out; it must list only bob's uploads.
    navigator.startChannelByName("bob");
    Activity channel = started(host);
    List<String> texts = texts(channel);
    assertTrue(texts.toString(), texts.contains("Bob Baker"));
    assertTrue(texts.contains("Five-a-side Highlights"));
    assertFalse(texts.contains("Morning Piano Etude"));
  }

  @Test
  public void declinedSignInClosesTheScreen() throws Exception {
    ServerFixture.addAccount(server, "tester");
    ServerFixture.addAccount(server, "newbie");
    navigator.startWatchLater();
    Activity screen = started(host);
    Intent chooser = shadowOf(screen).getNextStartedActivity();
    assertEquals(FroyoSignInActivity.class.getName(), chooser.getComponent().getClassName());
    Robolectric.buildActivity(FroyoSignInActivity.class, chooser).setup();
    ((AlertDialog) ShadowDialog.getLatestDialog()).cancel();
    settle(screen);
    assertTrue(screen.isFinishing());
  }

  @Test
  public void anUploadDeletedElsewhereCountsAsDeleted() throws Exception {
    ServerFixture.addAccount(server, "tester");
    navigator.startMyUploads();
    Activity uploads = started(host);
    // Deletes v20 on the server first, as another device would. The app's later delete of the same
    // video must still report it deleted and drop the row.
    assertEquals(200, send("DELETE", "feeds/api/users/tester/uploads/v20").getResponseCode());
    pickRowMenu(uploads, "My First Upload", 1);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)
        .performClick();
    settle(uploads);
    assertEquals("Video deleted", ShadowToast.getTextOfLatestToast());
    assertFalse(texts(uploads).contains("My First Upload"));
  }

  @Test
  public void signedOutAPlaylistLoadsAsPublicAndAPrivateOneIsRefused() throws Exception {
    navigator.startPlaylist(Uri.parse(server.baseUrl() + "feeds/api/playlists/p1"), false);
    assertTrue(texts(started(host)).contains("Morning Piano Etude"));
    navigator.startPlaylist(Uri.parse(server.baseUrl() + "feeds/api/playlists/p2"), false);
    String shown = texts(started(host)).toString();
    assertTrue(shown, shown.contains("You aren't allowed to do that."));
  }

  @Test
  public void aNewUsersListShowsItsEmptyText() throws Exception {
    // A freshly added account has no favorites, so the screen must show its empty text instead of
    // rows.
    ServerFixture.addAccount(server, "newbie");
    navigator.startMyFavorites();
    assertTrue(texts(started(host)).contains("You have no favorites yet."));
  }

  /** Sends a request to the server as the tester, as another device of the user would. */
  private HttpURLConnection send(String method, String path) throws Exception {
    HttpURLConnection connection =
        (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
    connection.setRequestMethod(method);
    connection.setRequestProperty("Authorization", "Bearer " + server.tokenOf("tester"));
    return connection;
  }

  private JSONObject get(String path) throws Exception {
    // The \A delimiter makes next() return the whole response body, which is then parsed as one
    // JSON object.
    Scanner body = new Scanner(send("GET", path).getInputStream(), "UTF-8").useDelimiter("\\A");
    return new JSONObject(body.next());
  }

}
