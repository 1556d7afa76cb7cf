/*
 * Drives the watch screen through its real entry points: navigator calls from a home screen, and
 * intents for voice search, watch links, artists, search results and notifications. setUp
 * registers ShadowMediaPlayer info for the numbered videos, leaving one out so its first load
 * fails. The helpers search the visible view tree by text or by type, tap views, settle the
 * screen, and read the portrait page's rows straight from the list's adapter. Ratings, playlists,
 * subscriptions and comments are checked through the DataServer or over HTTP, so the assertions
 * see what the app sent and not only what it shows.
 */
package com.google.android.youtube.app.honeycomb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.youtube.ServerFixture;
import com.google.android.youtube.app.honeycomb.phone.HomeActivity;
import com.google.android.youtube.app.honeycomb.phone.ResultsActivity;
import com.google.android.youtube.app.honeycomb.phone.WatchActivity;
import com.google.android.youtube.core.client.VideoStats2Client.Feature;
import com.google.android.youtube.core.player.overlay.TimeBar;
import com.google.android.youtube.core.ui.PagedListView;
import com.google.androud.youtube.R;

import dataserver.DataServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class WatchActivityTest {

  private DataServer server;
  /**
   * Replaced by every home() call; watch() reads this activity's next started intent, so home()
   * has to run first in each test.
   */
  private HomeActivity home;

  @Before
  public void setUp() throws Exception {
    server = ServerFixture.startServerForApp();
    // MediaInfo(duration, preparation delay): 3000 ms for v9, 60000 ms for the others, and a 100
    // ms delay before each prepares.
    for (int i = 1; i <= 21; i++) {
      // The ad (v9) lasts 3 s, the videos a minute; v20's stream comes later (see retry).
      if (i != 20) ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "media/v" + i + ".mp4"),
          new ShadowMediaPlayer.MediaInfo(i == 9 ? 3000 : 60000, 100));
    }
  }

  /** Opens the home screen, whose lists start the watch screen; it signs in a device account. */
  private HomeActivity home() {
    // Each call builds a new HomeActivity, so the started intents are always read from the latest
    // one.
    home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    return home;
  }

  private void addMedia(String id) {
    // Registered after a failed load, so that a retry finds the stream.
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "media/" + id
        + ".mp4"), new ShadowMediaPlayer.MediaInfo(60000, 100));
  }

  @After
  public void tearDown() {
    server.stop();
  }

  /** Opens the watch screen the last navigation asked for. */
  private BaseWatchActivity watch() throws Exception {
    // getNextStartedActivity() removes the intent it returns, so each navigation can be opened
    // only once.
    return watch(shadowOf(home).getNextStartedActivity());
  }

  private BaseWatchActivity watch(Intent intent) throws Exception {
    // Always builds WatchActivity; the intent only supplies its action, data and extras.
    BaseWatchActivity watch = Robolectric.buildActivity(WatchActivity.class, intent).setup().get();
    ServerFixture.settle(screen(watch));
    return watch;
  }

  private static View screen(BaseWatchActivity watch) {
    return watch.getWindow().getDecorView();
  }

  /** Taps the shown view with this text, e.g. a button of the player's controls. */
  private static void tap(BaseWatchActivity watch, String text) throws Exception {
    // A view can be missing while a reply is still on its way, so up to ten more settle rounds are
    // tried. The failure message lists the texts that were on the screen.
    View view = find(screen(watch), text, View.class);
    // On a busy machine a server reply may come after the screen has settled.
    for (int i = 0; view == null && i < 10; i++) {
      ServerFixture.settle(screen(watch));
      view = find(screen(watch), text, View.class);
    }
    assertTrue(text + " not in " + texts(watch), view != null);
    view.performClick();
    ServerFixture.settle(screen(watch));
  }

  /** The shown view of this type, or with this text. */
  private static <T> T find(View view, String text, Class<T> type) {
    // A hidden view hides its whole subtree, so a visible child of a GONE or INVISIBLE parent is
    // never found.
    if (view.getVisibility() != View.VISIBLE) {
      return null;
    }
    // With text null it matches the first view of the given type. Otherwise it matches a TextView
    // whose text or hint equals the text, which lets an empty input be found by its hint. The
    // search is depth first, so the first match in layout order wins.
    if (text == null ? type.isInstance(view) : view instanceof TextView
        && (text.equals(((TextView) view).getText().toString())
        || text.equals(String.valueOf(((TextView) view).getHint())))) {
      return type.cast(view);
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      T found = find(((ViewGroup) view).getChildAt(i), text, type);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  /** The texts of the watch page's rows below the player, top to bottom. */
  private static List<String> pageTexts(BaseWatchActivity watch) {
    // Each row is built fresh with getView(i, null, list), so rows scrolled out of sight are read
    // too.
    ListView list = (ListView) watch.findViewById(R.id.portrait_watch_list);
    List<String> texts = new java.util.ArrayList<String>();
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      texts.addAll(ServerFixture.texts(list.getAdapter().getView(i, null, list)));
    }
    return texts;
  }

  /** Taps the lowest view of the watch page with this text, or the item holding it. */
  private static void tapPage(BaseWatchActivity watch, String text) throws Exception {
    // The page's sections may still be on their way, out of sight.
    ServerFixture.waitFor(() -> pageView(watch, text) != null);
    View view = pageView(watch, text);
    // A down event comes before the click, as it does with a real tap.
    long now = android.os.SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
    view.performClick();
    ServerFixture.settle(screen(watch));
  }

  private static View pageView(BaseWatchActivity watch, String text) {
    ListView list = (ListView) watch.findViewById(R.id.portrait_watch_list);
    // Searching from the last row up returns the lowest row holding the text. It then climbs to
    // the first ancestor with a click listener. Rows built by getView are not attached, so the
    // climb ends in null for a row with no clickable view, and the row above is tried.
    for (int i = list.getAdapter().getCount() - 1; i >= 0; i--) {
      View view = find(list.getAdapter().getView(i, null, list), text, View.class);
      for (; view != null && !view.hasOnClickListeners(); view = (View) view.getParent()) {
      }
      if (view != null) {
        return view;
      }
    }
    return null;
  }

  /** Shows the player's controls with a tap on the player, when they hid themselves. */
  private static void showControls(BaseWatchActivity watch) throws Exception {
    // A hidden TimeBar means the controls are hidden. Tapping the player when they are already
    // shown could hide them, so it only taps when they are hidden.
    if (find(watch.findViewById(R.id.watch_player), null, TimeBar.class) == null) {
      watch.findViewById(R.id.watch_player).performClick();
    }
  }

  private static void pressKey(BaseWatchActivity watch, int keyCode) throws Exception {
    // Both down and up are sent, as the screen may act on either.
    watch.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    watch.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    ServerFixture.settle(screen(watch));
  }

  private static List<String> texts(BaseWatchActivity watch) {
    return ServerFixture.texts(screen(watch));
  }

  /** Lets the clock run on while the screen changes (e.g. an ad counting down), a few times. */
  private static void skipAhead(BaseWatchActivity watch, int times) throws Exception {
    // Each settle round lets the clock run on; callers choose the count, for example four rounds
    // to get past v9's 3 s ad.
    for (int i = 0; i < times; i++) {
      ServerFixture.settle(screen(watch));
    }
  }

  /** Picks the shown one of a menu item's copies (in the action bar or the overflow). */
  private static void pick(BaseWatchActivity watch, int... copies) throws Exception {
    // The same action has separate ids in the action bar and the overflow; the first visible copy
    // is clicked, and the test fails when none is visible.
    android.view.Menu menu = shadowOf(watch).getOptionsMenu();
    for (int id : copies) {
      if (menu.findItem(id).isVisible()) {
        assertTrue(shadowOf(watch).clickMenuItem(id));
        ServerFixture.settle(screen(watch));
        return;
      }
    }
    fail("not shown");
  }

  /** The signed-in user's rating of a video, as the server holds it. */
  private String rating(String user, String videoId) throws Exception {
    // Asks the server directly with the user's token. The "\\A" delimiter reads the whole body as
    // one token, and optString returns null when the user has not rated the video.
    HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "feeds/api/videos/"
        + videoId + "/ratings").openConnection();
    c.setRequestProperty("Authorization", "Bearer " + server.tokenOf(user));
    InputStream in = c.getInputStream();
    return new org.json.JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next())
        .optString("value", null);
  }

  @Test
  public void playsAVideoFromTheListsAfterItsAd() throws Exception {
    home().getNavigator().startWatchWithFeature("v1", false, Feature.NO_FEATURE);
    // Built without settling, so the loading icon can be checked before any reply arrives.
    BaseWatchActivity watch = Robolectric.buildActivity(WatchActivity.class,
        shadowOf(home).getNextStartedActivity()).setup().get();
    assertEquals(View.VISIBLE, watch.findViewById(R.id.watch_loading_icon).getVisibility());
    ServerFixture.settle(screen(watch));
    List<String> texts = texts(watch);
    assertTrue(texts.toString(), texts.contains("Skip ad"));
    assertTrue(texts.contains("Morning Piano Etude"));
    assertEquals(View.GONE, watch.findViewById(R.id.watch_status_container).getVisibility());
    // Four rounds take playback past the ad; after that the second text is the time label, "/
    // 1:00" for a 60000 ms video.
    skipAhead(watch, 4);
    texts = texts(watch);
    assertFalse(texts.contains("Skip ad"));
    assertTrue(texts.toString(), texts.get(1).endsWith("/ 1:00"));
    assertTrue(watch.playerHelper.isPlaying());
  }

  @Test
  public void playsAPlaylistFromTheChosenIndex() throws Exception {
    // Index 2 of playlist p1 is v8; the playlist test below shows that index 0 is v1 and index 1
    // is v2.
    home().getNavigator().startWatchAtIndex(Uri.parse(server.baseUrl() + "feeds/api/playlists/p1"),
        2, false, Feature.NO_FEATURE);
    BaseWatchActivity watch = watch();
    assertTrue(texts(watch).contains("Cycling the Coast Road"));
    assertEquals("v8", watch.getVideoId());
  }

  /** The voice search's intent, sent to the screen that the manifest names for it. */
  private Intent voiceSearch(String query) {
    Intent intent = new Intent("android.media.action.MEDIA_PLAY_FROM_SEARCH").putExtra("query", query);
    // Resolving through the package manager makes the test depend on the manifest's intent filter
    // for this action.
    ActivityInfo target = home().getPackageManager().resolveActivity(intent, 0).activityInfo;
    return intent.setClassName(target.packageName, target.name);
  }

  @Test
  public void voiceSearchPlaysTheFirstResult() throws Exception {
    BaseWatchActivity watch = watch(voiceSearch("marathon"));
    assertTrue(texts(watch).contains("City Marathon Finish"));
  }

  @Test
  public void voiceSearchWithoutResultsClosesWithAnError() throws Exception {
    BaseWatchActivity watch = watch(voiceSearch("zzzqqq"));
    // A query with no results finishes the screen and shows the generic error toast.
    assertTrue(watch.isFinishing());
    assertEquals(watch.getString(R.string.error_generic), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void playsAnArtistsTape() throws Exception {
    BaseWatchActivity watch = watch(BaseWatchActivity.createArtistIntent(home(), "a1",
        Feature.NO_FEATURE));
    assertTrue(texts(watch).contains("Paper Boats (Music Video)"));
  }

  @Test
  public void aWatchLinkPlaysItsVideoFromItsTime() throws Exception {
    // The link points at the test server, and t=20 asks for playback from 20 s, so the position
    // after four rounds is at least 20000 ms.
    BaseWatchActivity watch = watch(new Intent(Intent.ACTION_VIEW,
        Uri.parse(server.baseUrl() + "watch?v=v12&t=20")).setClass(home(), WatchActivity.class));
    assertTrue(texts(watch).contains("Fractions in Five Minutes"));
    skipAhead(watch, 4);
    assertTrue(watch.getPlaybackPosition() >= 20000);
  }

  @Test
  public void privateVideoShowsRetryAndPlaysOnceSignedIn() throws Exception {
    // v21 is private. Signed out, the screen shows Retry and no title; after signing in, Retry
    // plays the clip.
    home().getNavigator().startWatchWithFeature("v21", false, Feature.NO_FEATURE);
    BaseWatchActivity watch = watch();
    assertTrue(texts(watch).contains("Retry"));
    assertFalse(texts(watch).contains("Private Test Clip"));
    ServerFixture.addAccount(server, "tester");
    // The user signs in from the home screen's guide, then comes back and retries.
    home.onNavigate("ACCOUNT", false);
    watch.findViewById(R.id.watch_retry_button).performClick();
    ServerFixture.settle(screen(watch));
    assertTrue(texts(watch).toString(), texts(watch).contains("Private Test Clip"));
    assertFalse(texts(watch).contains("Retry"));
  }

  @Test
  public void theUsersOwnPrivateUploadPlaysAsTheUser() throws Exception {
    ServerFixture.addAccount(server, "tester");
    // The MY_UPLOADS feature with true as the second argument lets the signed-in owner play the
    // private clip.
    home().getNavigator().startWatchWithFeature("v21", true, Feature.MY_UPLOADS);
    assertTrue(texts(watch()).contains("Private Test Clip"));
  }

  @Test
  public void likingIsHeldByTheServer() throws Exception {
    ServerFixture.addAccount(server, "tester");
    home().getNavigator().startWatchWithFeature("v2", false, Feature.NO_FEATURE);
    BaseWatchActivity watch = watch();
    pick(watch, R.id.menu_like);
    // The rating is read back from the server, and the page's like count shows the change.
    assertEquals("like", rating("tester", "v2"));
    assertTrue(pageTexts(watch).contains("411 likes, 9 dislikes"));
  }

  @Test
  public void addsTheVideoToAPlaylist() throws Exception {
    ServerFixture.addAccount(server, "tester");
    home().getNavigator().startWatchWithFeature("v13", false, Feature.NO_FEATURE);
    BaseWatchActivity watch = watch();
    // Item 2 of the first dialog opens the user's playlists, with "Road Trip Mix" first; picking
    // it adds v13 to p1 on the server.
    pick(watch, R.id.menu_add_to, R.id.menu_add_to_overflow);
    shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
    ServerFixture.settle(screen(watch));
    AlertDialog playlists = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("Road Trip Mix", playlists.getListView().getAdapter().getItem(0));
    shadowOf(playlists).clickOnItem(0);
    ServerFixture.settle(screen(watch));
    assertTrue(server.listVideoIds("tester", "p1").contains("v13"));
  }

  @Test
  public void flaggingReachesTheServer() throws Exception {
    ServerFixture.addAccount(server, "tester");
    home().getNavigator().startWatchWithFeature("v10", false, Feature.NO_FEATURE);
    BaseWatchActivity watch = watch();
    pick(watch, R.id.menu_flag);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE)
        .performClick();
    ServerFixture.settle(screen(watch));
    assertEquals(watch.getString(R.string.flag_done), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void sharesAndCopiesTheVideosLink() throws Exception {
    home().getNavigator().startWatchWithFeature("v7", false, Feature.NO_FEATURE);
    BaseWatchActivity watch = watch();
    pick(watch, R.id.menu_share, R.id.menu_share_overflow);
    // Sharing starts a chooser wrapping ACTION_SEND whose text is the video's link; copying the
    // URL has to put that same link on the clipboard.
    Intent chooser = shadowOf(watch).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    String link = send.getStringExtra(Intent.EXTRA_TEXT);
    assertTrue(link, link.endsWith("watch?v=v7"));
    pick(watch, R.id.menu_copy_url);
    assertEquals(link, ((ClipboardManager) watch.getSystemService(Context.CLIPBOARD_SERVICE))
        .getPrimaryClip().getItemAt(0).getText().toString());
  }

  @Test
  public void goesOnWhereItWasWhenMadeAnew() throws Exception {
    home().getNavigator().startWatchWithFeature("v17", false, Feature.NO_FEATURE);
    Intent intent = shadowOf(home).getNextStartedActivity();
    ActivityController<WatchActivity> controller =
        Robolectric.buildActivity(WatchActivity.class, intent).setup();
    ServerFixture.settle(screen(controller.get()));
    skipAhead(controller.get(), 6);
    int position = controller.get().getPlaybackPosition();
    assertTrue(position > 0);
    // After recreation the ad is not shown again and playback goes on from no earlier than the
    // saved position.
    controller.recreate();
    BaseWatchActivity watch = controller.get();
    ServerFixture.settle(screen(watch));
    assertFalse(texts(watch).contains("Skip ad"));
    assertTrue(texts(watch).contains("Speedrun: Castle Level"));
    assertTrue(watch.getPlaybackPosition() >= position);
  }

  @Test
  public void aSearchResultPlaysForASignedOutUser() throws Exception {
    // A search run without an account; clicking the first result has to start a watch screen that
    // stays open.
    ResultsActivity results = Robolectric.buildActivity(ResultsActivity.class,
        new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "marathon")).setup().get();
    ServerFixture.settle(results.getWindow().getDecorView());
    ListView list = ((PagedListView) results.findViewById(R.id.results)).getListView();
    list.performItemClick(null, 0, 0);
    BaseWatchActivity watch = watch(shadowOf(results).getNextStartedActivity());
    assertFalse(watch.isFinishing());
    assertTrue(texts(watch).contains("City Marathon Finish"));
  }

  @Test
  public void seeksWithTheTimeBarAndReplaysAtTheEnd() throws Exception {
    home().getNavigator().startWatchWithFeature("v1", false, Feature.NO_FEATURE);
    BaseWatchActivity watch = watch();
    tap(watch, "Skip ad");
    showControls(watch);
    TimeBar bar = find(screen(watch), null, TimeBar.class);
    assertTrue(bar.getWidth() > 0);
    long now = android.os.SystemClock.uptimeMillis();
    // For a 60000 ms video, nine tenths of the bar's width is about 54000 ms, hence the check for
    // more than 50000. All three events use the same timestamps.
    int x = bar.getWidth() * 9 / 10;
    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE,
        MotionEvent.ACTION_UP}) {
      bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 5, 0));
    }
    ServerFixture.settle(screen(watch));
    assertTrue(watch.getPlaybackPosition() > 50000);
    // Eight rounds reach the end of the video, where playback stops and Replay appears; Replay
    // restarts from near zero.
    skipAhead(watch, 8);
    assertFalse(watch.playerHelper.isPlaying());
    tap(watch, "Replay");
    assertTrue(watch.playerHelper.isPlaying());
    assertTrue(watch.getPlaybackPosition() < 5000);
  }

  @Test
  public void theHdButtonGoesOverToTheHdStreamAtTheSamePlace() throws Exception {
    // The HD stream lasts longer, so the time shows which stream plays.
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl()
        + "media/v1.mp4?quality=hd"), new ShadowMediaPlayer.MediaInfo(90000, 100));
    home().getNavigator().startWatchWithFeature("v1", false, Feature.NO_FEATURE);
    BaseWatchActivity watch = watch();
    tap(watch, "Skip ad");
    skipAhead(watch, 2);
    int position = watch.getPlaybackPosition();
    showControls(watch);
    tap(watch, "HD");
    assertTrue(watch.getPlaybackPosition() >= position);
    assertTrue(watch.playerHelper.isPlaying());
    showControls(watch);
    assertTrue(texts(watch).toString(), texts(watch).get(1).endsWith("/ 1:30"));
  }

  @Test
  public void playlistGoesToThePreviousAndNextVideoByButtonsAndMediaKeys() throws Exception {
    // Starting at index 1 plays v2. Next goes to v8, the last item, where Next is hidden. Previous
    // and the media keys then step back to v2, then v1, then forward to v2.
    home().getNavigator().startWatchAtIndex(Uri.parse(server.baseUrl() + "feeds/api/playlists/p1"),
        1, false, Feature.NO_FEATURE);
    BaseWatchActivity watch = watch();
    assertEquals("v2", watch.getVideoId());
    tap(watch, "Skip ad");
    showControls(watch);
    tap(watch, "Next");
    assertEquals("v8", watch.getVideoId());
    tap(watch, "Skip ad");
    showControls(watch);
    assertTrue(texts(watch).toString(), find(screen(watch), "Next", View.class) == null);
    tap(watch, "Previous");
    assertEquals("v2", watch.getVideoId());
    pressKey(watch, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
    assertEquals("v1", watch.getVideoId());
    pressKey(watch, KeyEvent.KEYCODE_MEDIA_NEXT);
    assertEquals("v2", watch.getVideoId());
  }

  @Test
  public void retriesAfterThePlayerFailed() throws Exception {
    // v20 has no media info, so its load fails after the ad and the player error is shown.
    home().getNavigator().startWatchWithFeature("v20", false, Feature.NO_FEATURE);
    BaseWatchActivity watch = watch();
    tap(watch, "Skip ad");
    assertTrue(texts(watch).toString(), texts(watch).contains(watch.getString(R.string.player_error)));
    addMedia("v20");
    // Once the stream is registered, Retry plays it without showing the ad again.
    tap(watch, "Retry");
    assertFalse(texts(watch).contains("Skip ad"));
    assertTrue(watch.playerHelper.isPlaying());
  }

  @Test
  public void choosesTheCaptionsTrackAndTurnsCaptionsOff() throws Exception {
    home().getNavigator().startWatchWithFeature("v12", false, Feature.NO_FEATURE);
    BaseWatchActivity watch = watch();
    View player = watch.findViewById(R.id.watch_player);
    assertTrue(texts(watch).contains("Skip ad"));
    // Captions are not shown during the ad; after pausing the video, the English line is on the
    // player.
    assertFalse(ServerFixture.texts(player).contains("A fraction is a part of a whole."));
    tap(watch, "Skip ad");
    showControls(watch);
    tap(watch, "Pause");
    assertTrue(ServerFixture.texts(player).contains("A fraction is a part of a whole."));
    tap(watch, "CC");
    AlertDialog tracks = (AlertDialog) ShadowDialog.getLatestDialog();
    // The tracks dialog lists three items. Item 1 picks the German track, and item 2 turns
    // captions off, so the German line disappears.
    assertEquals(3, tracks.getListView().getAdapter().getCount());
    assertEquals("Deutsch", tracks.getListView().getAdapter().getItem(1));
    shadowOf(tracks).clickOnItem(1);
    ServerFixture.settle(screen(watch));
    assertTrue(ServerFixture.texts(player).contains("Ein Bruch ist ein Teil eines Ganzen."));
    tap(watch, "CC");
    shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
    ServerFixture.settle(screen(watch));
    assertFalse(ServerFixture.texts(player).contains("Ein Bruch ist ein Teil eines Ganzen."));
  }

  @Test
  public void theFullscreenButtonEntersAndLeavesFullscreen() throws Exception {
    home().getNavigator().startWatchWithFeature("v7", false, Feature.NO_FEATURE);
    // The controller is kept because Robolectric does not rotate the screen on a requested
    // orientation; the test sets the qualifiers and applies the configuration change itself.
    ActivityController<WatchActivity> controller = Robolectric.buildActivity(WatchActivity.class,
        shadowOf(home).getNextStartedActivity()).setup();
    BaseWatchActivity watch = controller.get();
    ServerFixture.settle(screen(watch));
    tap(watch, "Skip ad");
    showControls(watch);
    tap(watch, "Full screen");
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, watch.getRequestedOrientation());
    org.robolectric.RuntimeEnvironment.setQualifiers("+land");
    controller.configurationChange(watch.getResources().getConfiguration());
    ServerFixture.settle(screen(watch));
    // In landscape the player fills the height and the page list is gone. Back in portrait the
    // player has a fixed height and the list is visible again.
    assertEquals(ViewGroup.LayoutParams.MATCH_PARENT,
        watch.findViewById(R.id.watch_player).getLayoutParams().height);
    assertEquals(View.GONE, watch.findViewById(R.id.portrait_watch_list).getVisibility());
    showControls(watch);
    tap(watch, "Exit full screen");
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, watch.getRequestedOrientation());
    org.robolectric.RuntimeEnvironment.setQualifiers("+port");
    controller.configurationChange(watch.getResources().getConfiguration());
    ServerFixture.settle(screen(watch));
    assertTrue(watch.findViewById(R.id.watch_player).getLayoutParams().height > 0);
    assertEquals(View.VISIBLE, watch.findViewById(R.id.portrait_watch_list).getVisibility());
    showControls(watch);
    assertTrue(find(screen(watch), "Full screen", View.class) != null);
  }

  @Test
  public void thePhonePageShowsTheInfoSubscribesAndOpensARelatedVideo() throws Exception {
    ServerFixture.addAccount(server, "tester");
    home().getNavigator().startWatchWithFeature("v7", false, Feature.NO_FEATURE);
    BaseWatchActivity watch = watch();
    List<String> page = pageTexts(watch);
    // The page rows show the uploader, view count and like counts from the server's data.
    assertTrue(page.toString(), page.contains("Bob Baker"));
    assertTrue(page.contains("48000 views"));
    assertTrue(page.contains("2100 likes, 35 dislikes"));
    // Subscribing changes the server's state and the button's text.
    tapPage(watch, "Subscribe");
    assertTrue(server.isSubscribed("tester", "bob"));
    assertTrue(pageTexts(watch).contains("Subscribed"));
    tapPage(watch, "Cycling the Coast Road");
    // Tapping a related video starts a new WatchActivity with the video id in the "video_id"
    // extra.
    Intent next = shadowOf(watch).getNextStartedActivity();
    assertEquals(WatchActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("v8", next.getStringExtra("video_id"));
  }

  private static void comment(BaseWatchActivity watch, String text) throws Exception {
    // The comment row is found by its hint text; the dialog's first EditText receives the text,
    // and the positive button sends it.
    tapPage(watch, watch.getString(R.string.comment_hint));
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    find(dialog.getWindow().getDecorView(), null, android.widget.EditText.class).setText(text);
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    ServerFixture.settle(screen(watch));
  }

  @Test
  public void aRelatedArtistOfAMusicVideoPlaysTheArtistsTape() throws Exception {
    home().getNavigator().startWatchWithFeature("v3", false, Feature.NO_FEATURE);
    BaseWatchActivity watch = watch();
    // Tapping a related artist starts that artist's tape, with artist_id a2, whose first video is
    // v2.
    tapPage(watch, "Arden Acoustic");
    Intent tape = shadowOf(watch).getNextStartedActivity();
    assertEquals("a2", tape.getStringExtra("artist_id"));
    assertEquals("v2", watch(tape).getVideoId());
  }

  @Test
  public void thePhonePagePostsACommentButNotAnEmptyOne() throws Exception {
    ServerFixture.addAccount(server, "tester");
    home().getNavigator().startWatchWithFeature("v1", false, Feature.NO_FEATURE);
    BaseWatchActivity watch = watch();
    int count = server.commentTexts("v1").size();
    // A comment of blanks only is not posted, so the server's count stays the same.
    comment(watch, "  ");
    assertEquals(count, server.commentTexts("v1").size());
    comment(watch, "Great tone.");
    assertEquals(count + 1, server.commentTexts("v1").size());
    // A new comment is first in the server's list, and the page shows it two rows below the
    // "Comments" heading.
    assertEquals("Great tone.", server.commentTexts("v1").get(0));
    List<String> page = pageTexts(watch);
    assertEquals(page.toString(), page.indexOf("Comments") + 2, page.indexOf("Great tone."));
  }
}
