/*
 * Plays a video on the watch screen and then hands it over to remote screens through the route
 * picker. setUp starts the server and gives v1, v2 and v9 one-minute media in the shadow media
 * player. It then opens the home screen and stops it, and opens the watch screen for v1. Each test
 * picks routes and checks the remote's state, the watch panel, the guide's queue or the ongoing
 * notification. The remote field keeps the RemoteControl from the latest pick, and settle lets the
 * looper and background work finish before each check.
 */
package com.google.android.youtube.app.honeycomb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.youtube.ServerFixture;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.honeycomb.phone.HomeActivity;
import com.google.android.youtube.app.honeycomb.phone.WatchActivity;
import com.google.android.youtube.app.remote.RemoteControl;
import com.google.android.youtube.app.remote.RemoteControlProvider;
import com.google.android.youtube.core.client.VideoStats2Client;
import com.google.android.youtube.core.player.overlay.TimeBar;
import com.google.android.youtube.core.utils.Util;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The TV remote: the watch screen hands its video to a screen of the loopback place, the TV-link
 * device, or the TV running the TV app through the lounge.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteControlTest {

  /**
   * Route names as the picker lists them. Going by the tests, TV has no queue and TV_APP has a
   * queue and seeks from the panel.
   */
  private static final String TV = "Bedroom TV";
  private static final String TV_APP = "Living room TV";

  private DataServer server;
  private ActivityController<HomeActivity> home;
  private WatchActivity watch;
  /**
   * Updated only when a pick leaves the provider with a control, so after a disconnect it still
   * holds the last one for assertions.
   */
  private RemoteControl remote;

  @Before
  public void setUp() throws Exception {
    server = ServerFixture.startServerForApp();
    for (String id : new String[] {"v1", "v2", "v9"}) {
      // Registers 60000 ms of media at server.baseUrl() + "media/<id>.mp4" so the shadow media
      // player can prepare and play it. The 0 is the preparation delay.
      ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "media/" + id
          + ".mp4"), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }
    // The launcher's started intent names the home screen, which is then built from that intent.
    Robolectric.buildActivity(LauncherActivity.class).setup();
    Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    home = Robolectric.buildActivity(HomeActivity.class, intent).setup();
    ServerFixture.settle(home.get().getWindow().getDecorView());
    // Home is paused and stopped, as it would be under the watch screen; the guide test brings it
    // back with restart.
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
    // Uses the cast item when it is visible, and otherwise the media-route item, which must then
    // be visible itself.
    MenuItem item = menu.findItem(menu.findItem(R.id.menu_cast).isVisible() ? R.id.menu_cast
        : R.id.menu_media_route);
    assertTrue(item.isVisible());
    return item;
  }

  /** Opens the route picker from the watch menu's route icon and picks the named route. */
  private void pickRoute(String name) throws Exception {
    // performIdentifierAction returns true only when the item's action was handled, which here
    // opens the picker.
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
      // The picker's items are the route names, so positions in names match positions in the
      // dialog.
      names.add(String.valueOf(routes.getItemAtPosition(i)));
    }
    // When the wanted route is missing, the failure message lists the names that were offered.
    assertTrue(names.toString(), names.contains(name));
    shadowOf(picker).clickOnItem(names.indexOf(name));
    settle();
    // A pick that disconnects leaves the provider with no control, so the previous remote stays
    // available for checks on its state.
    if (provider().getRemoteControl() != null) {
      remote = provider().getRemoteControl();
    }
  }

  private static RemoteControlProvider provider() {
    return ((YouTubeApplication) RuntimeEnvironment.getApplication()).getRemoteControlProvider();
  }

  private boolean playingHere() {
    // Reads the watch screen's player helper directly; true means the video plays locally.
    return ((BaseWatchActivity) watch).playerHelper.isPlaying();
  }

  private List<String> notifications() {
    List<String> texts = new ArrayList<String>();
    NotificationManager manager =
        (NotificationManager) watch.getSystemService(Context.NOTIFICATION_SERVICE);
    for (Notification notification : shadowOf(manager).getAllNotifications()) {
      // Inflates each notification's content view into a throwaway parent, so its visible texts
      // can be read.
      texts.addAll(ServerFixture.texts(
          notification.contentView.apply(watch, new FrameLayout(watch))));
    }
    return texts;
  }

  @Test
  public void pickingTheTvHandsTheVideoOverAndShowsTheRemotePanel() throws Exception {
    // Before the pick, the video plays locally with an ad showing.
    assertTrue(playingHere());
    assertTrue(texts().contains("Skip ad"));
    pickRoute(TV);
    assertEquals(RemoteControl.State.CONNECTED, remote.getState());
    // Both come back from the screen's own player events.
    assertEquals("v1", remote.getVideoId());
    assertEquals(RemoteControl.RemotePlayerState.PLAYING, remote.getPlayerState());
    assertTrue(texts().toString(), texts().contains("Playing on " + TV));
    assertFalse(playingHere());
    // The local ad leaves, and the panel shows the video's thumbnail.
    assertFalse(texts().contains("Skip ad"));
    View panel = ((BaseWatchActivity) watch).playerControls.getView();
    assertNotNull(((ImageView) find(panel, ImageView.class)).getDrawable());
  }

  private static View find(View view, Class type) {
    // Depth-first, with children checked before the view itself, so the first match is the deepest
    // one in the earliest branch. A view that isn't a group only checks itself.
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View found = find(((ViewGroup) view).getChildAt(i), type);
      if (found != null) {
        return found;
      }
    }
    return type.isInstance(view) ? view : null;
  }

  @Test
  public void theActionBarRouteButtonOpensThePickerWherePickingTheTvConnects() throws Exception {
    // The route item, selected, opens the same picker.
    assertTrue(watch.onOptionsItemSelected(routeItem()));
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    ShadowDialog.getLatestDialog().dismiss();
    // The route item's action view is the second way in. Clicking it opens the picker again, where
    // the TV app is picked.
    routeItem().getActionView().performClick();
    pick(TV_APP);
    // The application and the provider hand out the same control object.
    assertSame(((YouTubeApplication) RuntimeEnvironment.getApplication()).getRemoteControl(),
        remote);
    assertEquals(RemoteControl.State.CONNECTED, remote.getState());
    assertEquals("v1", remote.getVideoId());
    assertEquals(RemoteControl.RemotePlayerState.PLAYING, remote.getPlayerState());
    assertTrue(texts().contains("Playing on " + TV_APP));
    assertFalse(playingHere());
  }

  @Test
  public void thePanelsControlsDriveTheTvAndShowItsPosition() throws Exception {
    pickRoute(TV_APP);
    View panel = ((BaseWatchActivity) watch).playerControls.getView();
    // Five seconds of looper time pass before pausing, so the position read below is expected to
    // be at least 5000 ms.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    ServerFixture.withText(panel, "Pause").performClick();
    settle();
    assertEquals(RemoteControl.RemotePlayerState.PAUSED, remote.getPlayerState());
    int position = (int) remote.getCurrentTime();
    assertTrue(position >= 5000);
    // The panel reads the TV's position each second.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    // Example: a position of 5400 ms reads "0:05 / 3:33". Here 3:33 is the remote video's length
    // of 213 seconds.
    String time = Util.formatDuration(position / 1000) + " / 3:33";
    assertTrue(ServerFixture.texts(panel).toString(), ServerFixture.texts(panel).contains(time));
    // The TV app's control seeks: a drag to the middle of the panel's time bar moves the TV there.
    View bar = find(panel, TimeBar.class);
    long now = SystemClock.uptimeMillis();
    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
      // A down then an up at half the bar's width is a tap at the middle. Half of 213000 ms is
      // 106500, the position checked below to within 1000 ms.
      bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, bar.getWidth() / 2, 5, 0));
    }
    settle();
    assertEquals(106500, remote.getCurrentTime(), 1000);
    ServerFixture.withText(panel, "Play").performClick();
    settle();
    assertEquals(RemoteControl.RemotePlayerState.PLAYING, remote.getPlayerState());
    assertTrue(ServerFixture.texts(panel).contains("Pause"));
  }

  @Test
  public void theGuideShowsTheQueueOfATvWithOneWhileConnected() throws Exception {
    pickRoute(TV);
    // Brings the stopped home screen back so its guide shows the current connection.
    home.restart().start().resume();
    View guide = home.get().getWindow().getDecorView();
    ServerFixture.settle(guide);
    // The TV-link device has no queue.
    assertNull(ServerFixture.withText(guide, "Queue on " + TV));
    pickRoute(TV_APP);
    ServerFixture.settle(guide);
    View row = ServerFixture.withText(guide, "Queue on " + TV_APP);
    // The row's text view sits in an item layout whose parent is the guide's list.
    ListView list = (ListView) row.getParent().getParent();
    int position = list.getPositionForView(row);
    // Clicks the row with its own position and id, as a tap would.
    list.performItemClick(row, position, list.getItemIdAtPosition(position));
    ServerFixture.settle(guide);
    assertTrue(ServerFixture.texts(guide).toString(),
        ServerFixture.texts(guide).contains("Morning Piano Etude"));
    View item = ServerFixture.withText(guide, "Morning Piano Etude");
    // Walks up from the title text to the enclosing view with id video_item.
    while (item.getId() != R.id.video_item) {
      item = (View) item.getParent();
    }
    // The playing video's row shows the TV's time on the bar added last.
    View timeBar = ((ViewGroup) item).getChildAt(((ViewGroup) item).getChildCount() - 1);
    assertTrue(timeBar instanceof TimeBar && timeBar.getVisibility() == View.VISIBLE);
    // Picking the phone route disconnects from the TV app.
    pickRoute("Phone");
    ServerFixture.settle(guide);
    // The queue goes with the screen, and the content falls back to the trending videos.
    assertFalse(ServerFixture.texts(guide).contains("Queue on " + TV_APP));
    assertTrue(ServerFixture.texts(guide).contains("Office Chair Olympics"));
    // The left queue's bar is no longer refreshed each second.
    shadowOf(timeBar).clearWasInvalidated();
    // Three seconds of looper time would contain three refresh ticks if the bar were still being
    // updated.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    assertFalse(shadowOf(timeBar).wasInvalidated());
  }

  private void waitForNotification() throws Exception {
    // Polls in wall time until a notification's content shows the video's title.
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
    // The intent saved inside the content PendingIntent is the one a tap would send.
    Intent tap = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent)
        .getSavedIntent();
    assertEquals(WatchActivity.class.getName(),
        watch.getPackageManager().resolveActivity(tap, 0).activityInfo.name);
    // Made explicit so Robolectric can build the activity from it; the assertion above already
    // checked that it resolves to the watch screen.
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
    // The remote kept from the earlier pick now reports OFFLINE.
    assertEquals(RemoteControl.State.OFFLINE, remote.getState());
    assertFalse(texts().contains("Playing on " + TV));
    assertTrue(playingHere());
    // Disconnecting removes the ongoing notification.
    assertTrue(notifications().isEmpty());
  }

  @Test
  public void anotherVideoOpenedWhileConnectedPlaysOnTheTvOnly() throws Exception {
    pickRoute(TV);
    // A second watch screen, for v2, opened while connected, sends v2 to the TV instead of playing
    // it here.
    watch = Robolectric.buildActivity(WatchActivity.class, BaseWatchActivity.createVideoIntent(
        watch, "v2", VideoStats2Client.Feature.NO_FEATURE)).setup().get();
    settle();
    assertEquals("v2", remote.getVideoId());
    assertTrue(texts().contains("Playing on " + TV));
    assertFalse(playingHere());
  }
}
