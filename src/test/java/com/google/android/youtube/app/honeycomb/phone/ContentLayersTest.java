/*
 * Drives the home screen's content layers and the channel store against a local data server that
 * is started fresh for each test and stopped after it. Each test launches the app through its
 * launcher, picks a guide row, lets the screen settle, then checks the texts shown, the action bar
 * title, the intents started or the server's subscription state. Helpers find views by their
 * visible text and climb the hierarchy to something clickable or to a list row, so taps reach the
 * same listeners a user would. Every action is followed by a settle before the screen is read.
 */
package com.google.android.youtube.app.honeycomb.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.youtube.ServerFixture;
import com.google.android.youtube.app.honeycomb.LauncherActivity;
import com.google.android.youtube.core.model.Subscription;
import com.google.androud.youtube.R;

import dataserver.DataServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * The home screen's content layers, chosen from the guide, and the channel store.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentLayersTest {

  /**
   * The fixture server; tests add accounts to it before launching and query its subscription state
   * directly to see what the app sent.
   */
  private DataServer server;

  @Before
  public void setUp() {
    server = ServerFixture.startServerForApp();
  }

  @After
  public void tearDown() {
    // Stopping here lets the next test's setUp start a new server, so accounts and subscriptions
    // from one test never reach the next.
    server.stop();
  }

  /** Starts the app from its launcher, as the device does. */
  private static HomeActivity launch() throws Exception {
    // The launcher is set up only for the intent it starts; that intent, taken from the
    // application's queue of started activities, builds the home activity with whatever the
    // launcher put in it.
    Robolectric.buildActivity(LauncherActivity.class).setup();
    Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
    settle(activity);
    // Only the first start has a pending tutorial, so whether launch is a test's first or second
    // call, it always returns with the guide uncovered.
    if (activity.guideLayer.isTutorialPending()) {
      activity.onBackPressed(); // the first start's tutorial goes
    }
    return activity;
  }

  private static void settle(Activity activity) throws Exception {
    ServerFixture.settle(activity.getWindow().getDecorView());
  }

  private static List<String> texts(Activity activity) {
    return ServerFixture.texts(activity.getWindow().getDecorView());
  }

  /** Taps the guide's row at the position. */
  private static void choose(HomeActivity home, int position) throws Exception {
    // No row view is passed and the position doubles as the id, so only the position tells the
    // guide which row was chosen.
    home.guideLayer.listView.performItemClick(null, position, position);
    settle(home);
  }

  /** Taps the shown view that holds the text: its nearest clickable parent, or its list row. */
  private static void tap(Activity activity, String text) throws Exception {
    View view = find(activity.getWindow().getDecorView(), text);
    // The text must be visible, or find returns null and this fails at once; the climb stops at a
    // view with its own listener or at a direct child of an AdapterView.
    while (!view.hasOnClickListeners() && !(view.getParent() instanceof AdapterView)) {
      view = (View) view.getParent();
    }
    if (view.hasOnClickListeners()) {
      view.performClick();
    } else {
      // List rows carry no click listener of their own, so the tap is delivered as an item click
      // with the row's adapter position and id.
      AdapterView list = (AdapterView) view.getParent();
      int position = list.getPositionForView(view);
      list.performItemClick(view, position, list.getItemIdAtPosition(position));
    }
    settle(activity);
  }

  /** Opens the guide again, as the back key does over the content. */
  private static void openGuide(HomeActivity home) throws Exception {
    // Back over a content layer brings the guide layer back instead of leaving the activity.
    home.onBackPressed();
    settle(home);
  }

  private static View find(View view, String text) {
    // Hidden subtrees are skipped as a whole, so text held only in gone or invisible views is
    // never matched; the search is depth first and the first match in child order wins.
    if (view.getVisibility() != View.VISIBLE) {
      return null;
    }
    if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
      return view;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View found = find(((ViewGroup) view).getChildAt(i), text);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  /** The view with the id in the row that shows the text. */
  private static View inRow(Activity activity, String text, int id) {
    // Climbs from the text until an ancestor contains the id, so in a list the result is the view
    // in the same row as the text, not in some other row.
    View row = find(activity.getWindow().getDecorView(), text);
    while (row.findViewById(id) == null) {
      row = (View) row.getParent();
    }
    return row.findViewById(id);
  }

  private static Intent nextStarted(Activity activity) {
    // Each call removes the next intent from the activity's queue, so two calls return two
    // successive starts.
    return shadowOf(activity).getNextStartedActivity();
  }

  @Test
  public void theFeedShowsWhatSubscribedChannelsDidAndTappingAVideoWatchesIt() throws Exception {
    ServerFixture.addAccount(server, "tester");
    HomeActivity home = launch();
    choose(home, home.guideLayer.feedPosition);
    List<String> texts = texts(home);
    // The whole text list is the failure message, so a failing run prints everything on screen.
    assertTrue(texts.toString(), texts.contains("alice uploaded a video"));
    assertTrue(texts.contains("Morning Piano Etude"));
    assertFalse(texts.contains("Five-a-side Highlights")); // bob's, not subscribed
    assertEquals("Subscriptions", home.getTitle().toString());
    tap(home, "Morning Piano Etude");
    // Tapping a video row starts an activity whose "video_id" extra names the tapped video.
    assertEquals("v1", nextStarted(home).getStringExtra("video_id"));
  }

  @Test
  public void trendingAndACategoryShowTheirMostPopularVideos() throws Exception {
    launch();
    HomeActivity home = launch(); // the region's categories join the guide from the second start
    choose(home, home.guideLayer.trendingPosition);
    assertEquals("Trending", home.getTitle().toString());
    assertEquals("Office Chair Olympics", texts(home).get(1));
    // sectionIdsByPosition maps guide positions to section ids; keyAt of indexOfValue inverts it
    // to get the position of the row whose id is "Sports".
    int sports = home.guideLayer.sectionIdsByPosition.keyAt(
        home.guideLayer.sectionIdsByPosition.indexOfValue("Sports"));
    openGuide(home);
    choose(home, sports);
    List<String> texts = texts(home);
    assertEquals("Sports", home.getTitle().toString());
    assertEquals(texts.toString(), "City Marathon Finish", texts.get(1));
    assertFalse(texts.contains("Office Chair Olympics"));
    tap(home, "City Marathon Finish");
    assertEquals("v11", nextStarted(home).getStringExtra("video_id"));
  }

  @Test
  public void aSubscribedChannelShowsItsUploadsAndRecommendedTheUsers() throws Exception {
    ServerFixture.addAccount(server, "tester");
    HomeActivity home = launch();
    // Stays -1 if no subscription has this title; a later match overwrites an earlier one.
    int alice = -1;
    for (int i = 0; i < home.guideLayer.guideAdapter.getCount(); i++) {
      Object item = home.guideLayer.guideAdapter.getItem(i);
      if (item instanceof Subscription && ((Subscription) item).title.equals("Alice Arden")) {
        alice = i;
      }
    }
    choose(home, alice);
    List<String> texts = texts(home);
    assertEquals("Alice Arden", home.getTitle().toString());
    assertTrue(texts.toString(), texts.contains("Rooftop Concert (Live)"));
    assertFalse(texts.contains("Office Chair Olympics"));
    openGuide(home);
    choose(home, home.guideLayer.recommendedPosition);
    assertEquals(texts(home).toString(), "How Bridges Stand Up", texts(home).get(1));
  }

  @Test
  public void liveShowsLiveNowAndRecentBroadcasts() throws Exception {
    HomeActivity home = launch();
    choose(home, home.guideLayer.livePosition);
    List<String> texts = texts(home);
    assertTrue(texts.toString(), texts.contains("Rooftop Concert (Live)"));
    assertFalse(texts.contains("City Marathon Finish"));
    // The live layer puts a Spinner in the action bar; selection 1 swaps live-now videos for
    // recent broadcasts, as the next assertions check.
    Spinner spinner = (Spinner) home.getActionBar().getCustomView();
    spinner.setSelection(1);
    settle(home);
    texts = texts(home);
    assertTrue(texts.toString(), texts.contains("City Marathon Finish"));
    assertFalse(texts.contains("Rooftop Concert (Live)"));
    tap(home, "City Marathon Finish");
    assertEquals("v11", nextStarted(home).getStringExtra("video_id"));
  }

  @Test
  public void accountRowsOpenTheUsersLists() throws Exception {
    ServerFixture.addAccount(server, "tester");
    HomeActivity home = launch();
    choose(home, home.guideLayer.accountPosition);
    assertEquals("Test User", home.getTitle().toString());
    // The row shows the first favorite's thumbnail.
    assertNotNull(((ImageView) inRow(home, "Favorites", R.id.thumbnail)).getDrawable());
    tap(home, "Favorites");
    assertEquals(MyFavoritesActivity.class.getName(),
        nextStarted(home).getComponent().getClassName());
  }

  @Test
  public void subscribingAndUnsubscribingInTheStoreReachTheServerAndTheGuide() throws Exception {
    ServerFixture.addAccount(server, "tester");
    HomeActivity home = launch();
    choose(home, home.guideLayer.channelStorePosition);
    // For a channel the user is not subscribed to, one click subscribes with no dialog.
    inRow(home, "Bob Baker", R.id.subscribe_button).performClick();
    settle(home);
    inRow(home, "Alice Arden", R.id.subscribe_button).performClick();
    // For a subscribed channel the click only opens a confirmation; the server is unchanged until
    // its positive button is pressed.
    AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("Unsubscribe from Alice Arden?", shadowOf(confirm).getMessage().toString());
    confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    settle(home);
    assertTrue(server.isSubscribed("tester", "bob"));
    assertFalse(server.isSubscribed("tester", "alice"));
    openGuide(home);
    // Texts are read from the guide's list only, so channel names shown elsewhere on screen cannot
    // satisfy these checks.
    List<String> guide = ServerFixture.texts(home.guideLayer.listView);
    assertTrue(guide.toString(), guide.contains("Bob Baker"));
    assertFalse(guide.contains("Alice Arden"));
  }

  @Test
  public void aChannelSubscribedElsewhereKeepsTheStoreAndJoinsTheGuide() throws Exception {
    ServerFixture.addAccount(server, "tester");
    HomeActivity home = launch();
    choose(home, home.guideLayer.channelStorePosition);
    // Another device subscribes meanwhile; the store's row still offers to subscribe.
    HttpURLConnection post = (HttpURLConnection) new URL(
        server.baseUrl() + "feeds/api/users/default/subscriptions").openConnection();
    post.setRequestMethod("POST");
    post.setDoOutput(true);
    post.setRequestProperty("Authorization", "Bearer " + server.tokenOf("tester"));
    post.getOutputStream().write("{\"username\":\"bob\"}".getBytes("UTF-8"));
    // A 201 reply confirms the server now holds the subscription before the app's stale button is
    // pressed.
    assertEquals(201, post.getResponseCode());
    inRow(home, "Bob Baker", R.id.subscribe_button).performClick();
    // The toast follows the server's answer to the app's own subscribe request, so it is awaited
    // by polling before the screen is settled.
    ServerFixture.waitFor(() -> "You are already subscribed to this channel".equals(
        ShadowToast.getTextOfLatestToast()));
    settle(home);
    assertTrue(texts(home).toString(), texts(home).contains("Comedy"));
    // The store stays the selected item and keeps showing its categories.
    assertEquals("CHANNEL_STORE", home.guideLayer.selectedItemId);
    openGuide(home);
    assertTrue(ServerFixture.texts(home.guideLayer.listView).contains("Bob Baker"));
  }

  @Test
  public void aStoreCategoryOpensWithAllItsChannels() throws Exception {
    HomeActivity home = launch();
    choose(home, home.guideLayer.channelStorePosition);
    tap(home, "Comedy");
    Intent intent = nextStarted(home);
    assertEquals(ChannelStoreCategoryActivity.class.getName(),
        intent.getComponent().getClassName());
    // Built from the intent the store started, so whatever the store put in it chooses which
    // category opens.
    Activity category = Robolectric.buildActivity(ChannelStoreCategoryActivity.class, intent)
        .setup().get();
    settle(category);
    List<String> texts = texts(category);
    assertTrue(texts.toString(), texts.contains("Bob Baker"));
    assertTrue(texts.contains("Test User"));
    assertFalse(texts.contains("Alice Arden"));
  }

  @Test
  public void anEmptyFeedOffersTheChannelStore() throws Exception {
    ServerFixture.addAccount(server, "newbie");
    HomeActivity home = launch();
    choose(home, home.guideLayer.feedPosition);
    // The button is found by its resource text, so the test keeps working if that string changes.
    tap(home, home.getString(R.string.the_feed_promo_button));
    assertEquals("CHANNEL_STORE", home.guideLayer.selectedItemId);
    assertTrue(texts(home).toString(), texts(home).contains("Music"));
    // On the store the title is the app's name, not the chosen row's label as on the other layers.
    assertEquals(home.getString(R.string.app_name), home.getTitle().toString());
  }

  @Test
  public void signedOutTheStoresSubscribeButtonComesBack() throws Exception {
    HomeActivity home = launch();
    choose(home, home.guideLayer.channelStorePosition);
    // No account was added, so this tap cannot subscribe; after settling, the button is still
    // shown in this row.
    inRow(home, "Bob Baker", R.id.subscribe_button).performClick();
    settle(home);
    assertEquals(View.VISIBLE, inRow(home, "Bob Baker", R.id.subscribe_button).getVisibility());
  }
}
