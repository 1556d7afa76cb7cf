/*
 * Checks the home activity's guide layer: its rows when signed out and signed in, the sign-in flow
 * started from the account row, and the tutorial shown only on the first start. Each test runs
 * against a fresh data server and launches the app through its launcher, keeping the
 * ActivityController so later steps act on the live activity. Helpers read every text under the
 * decor view after settling it.
 */
package com.google.android.youtube.app.honeycomb.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.android.youtube.ServerFixture;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.honeycomb.LauncherActivity;
import com.google.android.youtube.app.ui.TutorialView;
import com.google.android.youtube.core.async.FroyoSignInActivity;

import dataserver.DataServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

  private DataServer server;

  @Before
  public void setUp() {
    server = ServerFixture.startServerForApp();
  }

  @After
  public void tearDown() {
    server.stop();
  }

  /** Starts the app from its launcher, as the device does. */
  private ActivityController<HomeActivity> launch() throws Exception {
    // Unlike the other home screen tests, the tutorial is left showing, so the first launch in a
    // test still has it.
    Robolectric.buildActivity(LauncherActivity.class).setup();
    Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    ActivityController<HomeActivity> controller =
        Robolectric.buildActivity(HomeActivity.class, home).setup();
    ServerFixture.settle(screen(controller));
    return controller;
  }

  private static View screen(ActivityController<HomeActivity> controller) {
    return controller.get().getWindow().getDecorView();
  }

  private static List<String> texts(ActivityController<HomeActivity> controller) {
    return ServerFixture.texts(screen(controller));
  }

  private static void click(ActivityController<HomeActivity> controller, int position)
      throws Exception {
    ListView list = controller.get().guideLayer.listView;
    // Position doubles as the id and no row view is passed, so the guide can only go by position.
    list.performItemClick(null, position, position);
    ServerFixture.settle(screen(controller));
  }

  @Test
  public void startsSignedOutOnTheGuideWithTheRegionsCategories() throws Exception {
    List<String> texts = texts(launch());
    assertTrue(texts.contains("Sign in"));
    assertTrue(texts.contains("Add channels"));
    assertTrue(texts.contains("Trending"));
    assertTrue(texts.contains("Live"));
    assertFalse(texts.contains("Recommended for you"));
    // The region's categories from the server apply from the next build of the guide on.
    ActivityController<HomeActivity> again = launch();
    ListView list = again.get().guideLayer.listView;
    List<String> rows = ServerFixture.texts(list);
    // Only the rows on screen have views, so texts are collected before and after scrolling to the
    // last row and then combined; rows seen both times just repeat.
    list.smoothScrollToPosition(list.getCount() - 1);
    ServerFixture.settle(list);
    rows.addAll(ServerFixture.texts(list));
    assertTrue(rows.contains("How-to"));
    assertFalse(rows.contains("Cars"));
  }

  @Test
  public void signingInFromTheGuideShowsTheUsersChannels() throws Exception {
    ActivityController<HomeActivity> home = launch();
    // The account is added after launch, so the guide started signed out and the account row now
    // starts sign-in.
    ServerFixture.addAccount(server, "tester");
    click(home, home.get().guideLayer.accountPosition);
    // Polls until the channel rows have arrived, since they follow the sign-in.
    ServerFixture.waitFor(() -> texts(home).contains("Carol Chen"));
    List<String> texts = texts(home);
    assertTrue(texts.toString(), texts.contains("Test User"));
    assertTrue(texts.contains("Alice Arden"));
    assertTrue(texts.contains("Carol Chen"));
    assertFalse(texts.contains("Sign in"));
  }

  @Test
  public void accountWithoutSubscriptionsShowsNoChannels() throws Exception {
    ServerFixture.addAccount(server, "newbie");
    List<String> texts = texts(launch());
    assertTrue(texts.toString(), texts.contains("New Viewer"));
    assertTrue(texts.contains("Subscriptions"));
    assertFalse(texts.contains("Alice Arden"));
  }

  @Test
  public void cancelledSignInLeavesTheGuideSignedOut() throws Exception {
    ActivityController<HomeActivity> home = launch();
    // With two accounts added, the account row starts the chooser activity, asserted below,
    // instead of signing in straight away.
    ServerFixture.addAccount(server, "tester");
    ServerFixture.addAccount(server, "newbie");
    click(home, home.get().guideLayer.accountPosition);
    Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(FroyoSignInActivity.class.getName(), chooser.getComponent().getClassName());
    Robolectric.buildActivity(FroyoSignInActivity.class, chooser).setup();
    ((AlertDialog) ShadowDialog.getLatestDialog()).cancel();
    ServerFixture.settle(screen(home));
    assertTrue(texts(home).contains("Sign in"));
    assertFalse(((YouTubeApplication) RuntimeEnvironment.getApplication()).getUserAuthorizer()
        .isSignedIn());
  }

  @Test
  public void choosingAnItemNavigatesAndTheTutorialShowsOnce() throws Exception {
    ActivityController<HomeActivity> home = launch();
    TutorialView tutorial = (TutorialView) screen(home).findViewById(
        com.google.androud.youtube.R.id.tutorial_view);
    assertNotNull(tutorial);
    assertEquals(View.VISIBLE, tutorial.getVisibility());
    // A click on the tutorial dismisses it, clearing the pending flag.
    tutorial.performClick();
    ServerFixture.settle(screen(home));
    assertFalse(home.get().guideLayer.isTutorialPending());

    click(home, home.get().guideLayer.livePosition);
    assertEquals("LIVE_GUIDE_ITEM", home.get().guideLayer.selectedItemId);
    // Choosing a row hides the guide layer behind the chosen content.
    assertFalse(home.get().guideLayer.getView().isShown());

    ActivityController<HomeActivity> again = launch();
    // On a later start the tutorial view is never added to the hierarchy at all.
    assertEquals(null, screen(again).findViewById(com.google.androud.youtube.R.id.tutorial_view));
  }
}
