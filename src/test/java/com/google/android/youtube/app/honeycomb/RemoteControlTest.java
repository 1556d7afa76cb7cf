package com.google.android.youtube.app.honeycomb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.google.android.youtube.ServerFixture;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.honeycomb.phone.HomeActivity;
import com.google.android.youtube.app.honeycomb.phone.WatchActivity;
import com.google.android.youtube.app.remote.RemoteControl;
import com.google.android.youtube.app.remote.RemoteControlProvider;
import com.google.android.youtube.core.client.VideoStats2Client;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The TV remote: the watch screen hands its video to a screen of the loopback place, the TV-link
 * device, or the TV running the TV app through the lounge.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteControlTest {

  private static final String TV = "Bedroom TV";
  private static final String TV_APP = "Living room TV";

  private DataServer server;
  private ActivityController<HomeActivity> home;
  private WatchActivity watch;
  private RemoteControl remote;

  @Before
  public void setUp() throws Exception {
    server = ServerFixture.startServerForApp();
    for (String id : new String[] {"v1", "v2", "v9"}) {
      ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "media/" + id
          + ".mp4"), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }
    Robolectric.buildActivity(LauncherActivity.class).setup();
    Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    home = Robolectric.buildActivity(HomeActivity.class, intent).setup();
    ServerFixture.settle(home.get().getWindow().getDecorView());
    home.pause().stop();
    watch = Robolectric.buildActivity(WatchActivity.class, BaseWatchActivity.createVideoIntent(
        home.get(), "v1", VideoStats2Client.Feature.NO_FEATURE)).setup().get();
    settle();
  }

  @After
  public void tearDown() {
    server.stop();
  }

  private void settle() throws Exception {
    ServerFixture.settle(watch.getWindow().getDecorView());
  }

  private List<String> texts() {
    return ServerFixture.texts(watch.getWindow().getDecorView());
  }

  /** The watch menu's route icon. */
  private MenuItem routeItem() {
    Menu menu = shadowOf(watch).getOptionsMenu();
    MenuItem item = menu.findItem(menu.findItem(R.id.menu_cast).isVisible() ? R.id.menu_cast
        : R.id.menu_media_route);
    assertTrue(item.isVisible());
    return item;
  }

  /** Opens the route picker from the watch menu's route icon and picks the named route. */
  private void pickRoute(String name) throws Exception {
    assertTrue(shadowOf(watch).getOptionsMenu().performIdentifierAction(routeItem().getItemId(), 0));
    pick(name);
  }

  /** Picks the named route in the route picker that shows. */
  private void pick(String name) throws Exception {
    AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(picker.isShowing());
    ListView routes = picker.getListView();
    List<String> names = new ArrayList<String>();
    for (int i = 0; i < routes.getCount(); i++) {
      names.add(String.valueOf(routes.getItemAtPosition(i)));
    }
    assertTrue(names.toString(), names.contains(name));
    shadowOf(picker).clickOnItem(names.indexOf(name));
    settle();
    if (provider().getRemoteControl() != null) {
      remote = provider().getRemoteControl();
    }
  }

  private static RemoteControlProvider provider() {
    return ((YouTubeApplication) RuntimeEnvironment.getApplication()).getRemoteControlProvider();
  }

  private boolean playingHere() {
    return ((BaseWatchActivity) watch).playerHelper.isPlaying();
  }

  private List<String> notifications() {
    List<String> texts = new ArrayList<String>();
    NotificationManager manager =
        (NotificationManager) watch.getSystemService(Context.NOTIFICATION_SERVICE);
    for (Notification notification : shadowOf(manager).getAllNotifications()) {
      texts.addAll(ServerFixture.texts(
          notification.contentView.apply(watch, new FrameLayout(watch))));
    }
    return texts;
  }

  @Test
  public void pickingTheTvHandsTheVideoOverAndShowsTheRemotePanel() throws Exception {
    assertTrue(playingHere());
    pickRoute(TV);
    assertEquals(RemoteControl.State.CONNECTED, remote.getState());
    // Both come back from the screen's own player events.
    assertEquals("v1", remote.getVideoId());
    assertEquals(RemoteControl.RemotePlayerState.PLAYING, remote.getPlayerState());
    assertTrue(texts().toString(), texts().contains("Playing on " + TV));
    assertFalse(playingHere());
  }

  @Test
  public void theActionBarRouteButtonOpensThePickerWherePickingTheTvConnects() throws Exception {
    // The route item, selected, opens the same picker.
    assertTrue(watch.onOptionsItemSelected(routeItem()));
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    ShadowDialog.getLatestDialog().dismiss();
    routeItem().getActionView().performClick();
    pick(TV_APP);
    assertSame(((YouTubeApplication) RuntimeEnvironment.getApplication()).getRemoteControl(),
        remote);
    assertEquals(RemoteControl.State.CONNECTED, remote.getState());
    assertEquals("v1", remote.getVideoId());
    assertEquals(RemoteControl.RemotePlayerState.PLAYING, remote.getPlayerState());
    assertTrue(texts().contains("Playing on " + TV_APP));
    assertFalse(playingHere());
  }

  @Test
  public void playPauseOnThePanelDrivesTheTv() throws Exception {
    pickRoute(TV);
    ServerFixture.withText(watch.getWindow().getDecorView(), "Pause").performClick();
    settle();
    assertEquals(RemoteControl.RemotePlayerState.PAUSED, remote.getPlayerState());
    ServerFixture.withText(watch.getWindow().getDecorView(), "Play").performClick();
    settle();
    assertEquals(RemoteControl.RemotePlayerState.PLAYING, remote.getPlayerState());
    assertTrue(texts().contains("Pause"));
  }

  @Test
  public void theGuideShowsTheQueueOfATvWithOneWhileConnected() throws Exception {
    pickRoute(TV);
    home.restart().start().resume();
    View guide = home.get().getWindow().getDecorView();
    ServerFixture.settle(guide);
    // The TV-link device has no queue.
    assertNull(ServerFixture.withText(guide, "Queue on " + TV));
    pickRoute(TV_APP);
    ServerFixture.settle(guide);
    View row = ServerFixture.withText(guide, "Queue on " + TV_APP);
    ListView list = (ListView) row.getParent().getParent();
    int position = list.getPositionForView(row);
    list.performItemClick(row, position, list.getItemIdAtPosition(position));
    ServerFixture.settle(guide);
    assertTrue(ServerFixture.texts(guide).toString(),
        ServerFixture.texts(guide).contains("Morning Piano Etude"));
    pickRoute("Phone");
    ServerFixture.settle(guide);
    // The queue goes with the screen, and the content falls back to the trending videos.
    assertFalse(ServerFixture.texts(guide).contains("Queue on " + TV_APP));
    assertTrue(ServerFixture.texts(guide).contains("Office Chair Olympics"));
  }

  private void waitForNotification() throws Exception {
    ServerFixture.waitFor(new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return notifications().contains("Morning Piano Etude");
      }
    });
  }

  @Test
  public void theOngoingNotificationNamesTheTvAndOpensTheVideo() throws Exception {
    pickRoute(TV);
    waitForNotification();
    assertTrue(notifications().toString(), notifications().contains("Playing on " + TV));
    NotificationManager manager =
        (NotificationManager) watch.getSystemService(Context.NOTIFICATION_SERVICE);
    Intent tap = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent)
        .getSavedIntent();
    assertEquals(WatchActivity.class.getName(),
        watch.getPackageManager().resolveActivity(tap, 0).activityInfo.name);
    tap.setClassName(watch, WatchActivity.class.getName());
    // The tap opens the TV's video, which stays there.
    watch = Robolectric.buildActivity(WatchActivity.class, tap).setup().get();
    settle();
    assertTrue(texts().toString(), texts().contains("Morning Piano Etude"));
    assertTrue(texts().contains("Playing on " + TV));
    assertFalse(playingHere());
  }

  @Test
  public void pickingThePhoneAgainDisconnectsAndPlaysHere() throws Exception {
    pickRoute(TV);
    waitForNotification();
    pickRoute("Phone");
    assertEquals(RemoteControl.State.OFFLINE, remote.getState());
    assertFalse(texts().contains("Playing on " + TV));
    assertTrue(playingHere());
    assertTrue(notifications().isEmpty());
  }

  @Test
  public void anotherVideoOpenedWhileConnectedPlaysOnTheTvOnly() throws Exception {
    pickRoute(TV);
    watch = Robolectric.buildActivity(WatchActivity.class, BaseWatchActivity.createVideoIntent(
        watch, "v2", VideoStats2Client.Feature.NO_FEATURE)).setup().get();
    settle();
    assertEquals("v2", remote.getVideoId());
    assertTrue(texts().contains("Playing on " + TV));
    assertFalse(playingHere());
  }
}
