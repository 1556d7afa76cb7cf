/*
 * Drives the tablet watch screen end to end against a local data server, checking what each layout
 * shows and what taps start. Every test opens the screen through `watch`, which builds the app's
 * own video intent and waits for the server's answers to land. Other helpers then act on the shown
 * list or the player: `rows` and `texts` flatten it, `tap` and `control` click by visible text,
 * and `turn` changes the layout qualifiers. Each click is followed by `settle`, so assertions only
 * see views after pending server work is drawn. The server is started fresh for each test and
 * stopped afterwards.
 */
package com.google.android.youtube.app.honeycomb.tablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.youtube.ServerFixture;
import com.google.android.youtube.app.honeycomb.BaseWatchActivity;
import com.google.android.youtube.app.honeycomb.phone.ChannelActivity;
import com.google.android.youtube.core.client.VideoStats2Client.Feature;
import com.google.androud.youtube.R;

import dataserver.DataServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The tablet watch screen's page: info, channel, comments, related videos, artist tracks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw800dp-w800dp-h1280dp-port")
public class WatchActivityTest {
  /**
   * Same 800dp smallest width as the class config, but with width and height swapped so the
   * landscape layout is chosen.
   */
  private static final String LANDSCAPE = "sw800dp-w1280dp-h800dp-land";

  private DataServer server;
  private Activity activity;
  private ActivityController<WatchActivity> controller;

  @Before
  public void setUp() {
    // A new server per test, so subscriptions and comments made in one test never carry into the
    // next.
    server = ServerFixture.startServerForApp();
    for (String id : new String[] {"v1", "v3", "v7", "v9", "v10"}) {
      // Registers a 60000 ms media entry for each video the tests play, at the same URL the app
      // builds from the server's base URL, so the shadow player can prepare them.
      ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "media/" + id
          + ".mp4"), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }
  }

  @After
  public void tearDown() {
    server.stop();
  }

  /** Opens the watch screen with the intent the app builds for a video. */
  private void watch(String videoId) throws Exception {
    Activity from = Robolectric.buildActivity(Activity.class).setup().get();
    Intent intent = BaseWatchActivity.createVideoIntent(from, videoId, Feature.NO_FEATURE);
    // Fails early if the intent would route to another screen, for example the phone layout's
    // activity.
    assertEquals(WatchActivity.class.getName(), intent.getComponent().getClassName());
    controller = Robolectric.buildActivity(WatchActivity.class, intent).setup();
    activity = controller.get();
    // Waits until the server's answers for this video are in the views before any test reads them.
    settle();
  }

  private void settle() throws Exception {
    ServerFixture.settle(activity.getWindow().getDecorView());
  }

  /** The shown watch list's rows, top to bottom, as the user scrolls through them. */
  private List<View> rows() {
    ListView list = (ListView) activity.findViewById(R.id.portrait_watch_list);
    // Only one of the two lists is shown for a given orientation, so the portrait list is tried
    // first and the landscape one is the fallback.
    if (!list.isShown()) {
      list = (ListView) activity.findViewById(R.id.landscape_watch_list);
    }
    assertTrue(list.isShown());
    List<View> rows = new ArrayList<View>();
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      // A null convert view makes the adapter build each row fresh, including rows that would be
      // scrolled off screen.
      rows.add(list.getAdapter().getView(i, null, list));
    }
    return rows;
  }

  private List<String> texts() {
    List<String> texts = new ArrayList<String>();
    for (View row : rows()) {
      texts.addAll(ServerFixture.texts(row));
    }
    return texts;
  }

  /** Taps the lowest shown view of the list with this text, or the item holding it. */
  private void tap(String text) throws Exception {
    tap(rows(), text);
  }

  private void tap(List<View> rows, String text) throws Exception {
    // Scanning from the last row means that when a text appears twice, the lowest copy is tapped.
    for (int i = rows.size() - 1; i >= 0; i--) {
      View view = find(rows.get(i), text);
      if (view != null) {
        // Climbs from the matched text view to the nearest ancestor with a click listener, such as
        // a whole list item.
        while (!view.hasOnClickListeners()) {
          view = (View) view.getParent();
        }
        long now = SystemClock.uptimeMillis();
        // Sends a down event before the click, as a real tap would.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.performClick();
        settle();
        return;
      }
    }
    // The message lists every text on the page, so a failed tap shows what was there instead.
    throw new AssertionError("no " + text + " in " + texts());
  }

  private static View find(View view, String text) {
    // Hidden views and everything beneath them never match, so a tap can't land on a view the user
    // can't see.
    if (view.getVisibility() != View.VISIBLE) {
      return null;
    }
    // A match on the hint as well as the text lets tests find empty entry fields, such as the
    // comment box, by their hint.
    if (view instanceof TextView && (text.equals(((TextView) view).getText().toString())
        || text.equals(String.valueOf(((TextView) view).getHint())))) {
      return view;
    }
    // Depth first in child order, so the first match in layout order wins.
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View found = find(((ViewGroup) view).getChildAt(i), text);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  /** Taps the player's control with this text, showing the controls first when they hid. */
  private void control(String text) throws Exception {
    View player = activity.findViewById(R.id.watch_player);
    // When the controls are hidden, clicking the player once is expected to bring them back before
    // the control is looked up again.
    if (find(player, text) == null) {
      player.performClick();
    }
    find(player, text).performClick();
    settle();
  }

  private void turn(String qualifiers) throws Exception {
    // A leading "+" in the qualifiers changes only the named parts, so smallest width and other
    // settings stay as they were.
    RuntimeEnvironment.setQualifiers(qualifiers);
    controller.configurationChange(activity.getResources().getConfiguration());
    settle();
  }

  private String startedVideoId() {
    // Reading the next started activity removes it from the shadow's queue, so each call sees the
    // following start.
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(WatchActivity.class.getName(), next.getComponent().getClassName());
    return next.getStringExtra("video_id");
  }

  @Test
  public void portraitPageShowsInfoChannelRelatedVideosAndComments() throws Exception {
    watch("v1");
    List<String> texts = texts();
    assertTrue(texts.toString(), texts.contains("Morning Piano Etude"));
    assertTrue(texts.contains("15200 views"));
    assertTrue(texts.contains("820 likes, 12 dislikes"));
    assertTrue(texts.contains("Alice Arden"));
    assertTrue(texts.contains("Subscribe"));
    assertTrue(texts.contains("A short etude played at sunrise."));
    assertTrue(texts.contains("Related videos"));
    assertTrue(texts.contains("Played this on repeat."));
    // The related videos section has to come before the comments section in portrait.
    assertTrue(texts.indexOf("Related videos") < texts.indexOf("Comments"));
    // Turned sideways, the page moves to the list beside the player and the info to its panel.
    RuntimeEnvironment.setQualifiers("+w1280dp-h800dp-land");
    controller.configurationChange(activity.getResources().getConfiguration());
    settle();
    assertTrue(ServerFixture.texts(activity.findViewById(R.id.watch_info_panel))
        .contains("Morning Piano Etude"));
    texts = texts();
    assertFalse(texts.contains("Morning Piano Etude"));
    assertTrue(texts.toString(), texts.contains("Played this on repeat."));
    // The related video is now tapped in the landscape list, which shows the page has moved there.
    tap("Acoustic Evening Session");
    assertEquals("v2", startedVideoId());
  }

  @Test
  @Config(qualifiers = LANDSCAPE)
  public void landscapeListsAMusicVideosArtistTracksBesideTheInfoPanel() throws Exception {
    watch("v3");
    List<String> panel = ServerFixture.texts(activity.findViewById(R.id.watch_info_panel));
    assertTrue(panel.toString(), panel.contains("Paper Boats (Music Video)"));
    assertTrue(panel.contains("250000 views"));
    List<String> texts = texts();
    assertTrue(texts.toString(), texts.contains("Tracks by The Paper Lanterns"));
    assertTrue(texts.contains("Description"));
    assertFalse(texts.contains("Paper Boats (Music Video)"));
    tap("Night Train");
    assertEquals("v5", startedVideoId());
    // Limited to the info panel, so the owner's name found elsewhere on the page can't be tapped
    // by mistake.
    tap(Collections.singletonList(activity.findViewById(R.id.watch_info_panel)), "Alice Arden");
    Intent channel = shadowOf(activity).getNextStartedActivity();
    assertEquals(ChannelActivity.class.getName(), channel.getComponent().getClassName());
    assertEquals("alice", channel.getStringExtra("channel_name"));
  }

  @Test
  public void subscribingToTheOwnerMakesTheServerHoldIt() throws Exception {
    ServerFixture.addAccount(server, "tester");
    watch("v7");
    tap("Subscribe");
    // The subscription is checked on the server, not only in the label that follows.
    assertTrue(server.isSubscribed("tester", "bob"));
    assertTrue(texts().contains("Subscribed"));
  }

  @Test
  public void moreShowsTheNextCommentsUpToTheFeedsNextPage() throws Exception {
    // Ten comments posted on top of those the server already holds for v7; the counts below show 5
    // first, then 10 after one "More", then 12 with no "More" left.
    for (int i = 1; i <= 10; i++) {
      postComment("tester", "v7", "Comment " + i);
    }
    watch("v7");
    assertEquals(5, commentCount());
    tap("More");
    assertEquals(10, commentCount());
    tap("More");
    assertEquals(12, commentCount());
    assertTrue(texts().contains("What a finish!"));
    assertFalse(texts().contains("More"));
  }

  /** The comments shown on v7, by their authors' names. */
  private int commentCount() {
    List<String> texts = texts();
    return Collections.frequency(texts, "tester") + Collections.frequency(texts, "alice")
        + Collections.frequency(texts, "dave");
  }

  @Test
  public void addingACommentPutsItOnTheServerAndAtTheTop() throws Exception {
    ServerFixture.addAccount(server, "tester");
    watch("v1");
    tap(activity.getString(R.string.comment_hint));
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    ((EditText) find(dialog.getWindow().getDecorView(), "")).setText("Great tone.");
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    settle();
    assertEquals("Great tone.", server.commentTexts("v1").get(0));
    List<String> texts = texts();
    // The new comment sits two entries after the "Comments" heading, with exactly one text between
    // them, so it is the first comment shown.
    assertEquals(texts.toString(), texts.indexOf("Comments") + 2, texts.indexOf("Great tone."));
  }

  @Test
  public void aVideoWithCommentsOffSaysSoAndOffersNoEntry() throws Exception {
    watch("v10");
    List<String> texts = texts();
    assertTrue(texts.toString(), texts.contains("Comments are disabled for this video"));
    // Checked on every row, because a single match anywhere would mean the disabled video still
    // offers comment entry.
    for (View row : rows()) {
      assertNull(find(row, activity.getString(R.string.comment_hint)));
    }
  }

  @Test
  public void subscribingAgainSaysSoAndTheNextTapUnsubscribes() throws Exception {
    ServerFixture.addAccount(server, "tester");
    watch("v1");
    tap("Subscribe");
    // For v1 the tester already follows the owner, so the first tap is expected to give the
    // already-subscribed toast.
    assertEquals(activity.getString(R.string.already_subscribed),
        ShadowToast.getTextOfLatestToast());
    tap("Subscribed");
    assertFalse(server.isSubscribed("tester", "alice"));
    assertTrue(texts().contains("Subscribe"));
  }

  private void postComment(String user, String videoId, String text) throws Exception {
    // Posts straight to the server's comment feed over HTTP, so the comments exist before the
    // screen loads them.
    HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + "feeds/api/videos/"
        + videoId + "/comments").openConnection();
    http.setRequestMethod("POST");
    http.setRequestProperty("Authorization", "Bearer " + server.tokenOf(user));
    http.setDoOutput(true);
    OutputStream out = http.getOutputStream();
    out.write(new org.json.JSONObject().put("content", text).toString().getBytes("UTF-8"));
    out.close();
    // 201 means the server created the comment; anything else fails the setup step.
    assertEquals(201, http.getResponseCode());
  }

  @Test
  public void theFullscreenButtonEntersAndLeavesFullscreen() throws Exception {
    watch("v7");
    // The ad is skipped first so the player's own controls, including full screen, are reachable.
    control("Skip ad");
    control("Full screen");
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE,
        activity.getRequestedOrientation());
    // Simulates the device actually rotating after the requested orientation, which is what lets
    // the full-width player layout apply.
    turn("+w1280dp-h800dp-land");
    assertEquals(ViewGroup.LayoutParams.MATCH_PARENT,
        activity.findViewById(R.id.watch_player).getLayoutParams().width);
    assertFalse(activity.findViewById(R.id.landscape_watch_list).isShown());
    control("Exit full screen");
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT,
        activity.getRequestedOrientation());
    // Rotating back to portrait is expected to show the portrait list again.
    turn("+w800dp-h1280dp-port");
    assertTrue(activity.findViewById(R.id.portrait_watch_list).isShown());
  }
}
