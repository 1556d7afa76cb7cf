/*
 * Checks pairing a remote screen end to end: each test starts a local DataServer, registers fake
 * media for the videos it plays, and drives real activities by their intents. open() builds
 * whichever activity an intent names and settles its view tree, so a test walks from screen to
 * screen by passing each getNextStartedActivity() result back into it. Pairing by code works with
 * BrokerManager.PAIRING_CODE and is refused for any other code. Pairing by a watch link's
 * "youtube_tv_uid" extra is checked for a known id and for an unknown one. savedScreens() reads
 * the application's device controller, so the assertions see the state that pairing left behind.
 */
package com.google.android.youtube.app.honeycomb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.place.api.broker.BrokerManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.youtube.ServerFixture;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.honeycomb.phone.ScreenPairingActivity;
import com.google.android.youtube.app.honeycomb.phone.WatchActivity;
import com.google.android.youtube.app.remote.DiscoveredDevice;
import com.google.android.youtube.app.remote.RemoteControl;
import com.google.android.youtube.core.client.VideoStats2Client;
import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.core.ui.PagedListView;
import com.google.android.ytremote.model.DeviceInfo;
import com.google.android.ytremote.model.SsdpId;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Pairing a TV screen: by the code it shows, and by its SSDP id in a watch link.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenPairingTest {

  /**
   * The screen's name as the pairing flow reports it; toast, status and queue texts are matched
   * against it, so it has to equal what the paired screen reports.
   */
  private static final String TV = "Living room TV";

  private DataServer server;
  private YouTubeApplication app;
  private WatchActivity watch;

  @Before
  public void setUp() throws Exception {
    // Started for every test and stopped in tearDown; the media URLs below are built from its
    // baseUrl, so they can only be registered after it starts.
    server = ServerFixture.startServerForApp();
    for (String id : new String[] {"v1", "v2"}) {
      // ShadowMediaPlayer only prepares data sources it has info for; MediaInfo(60000, 0) gives v1
      // and v2 a one-minute duration with no preparation delay.
      ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "media/" + id
          + ".mp4"), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }
    // The cast holds only while the manifest names YouTubeApplication as the application class;
    // the remote control and device controller are read from it.
    app = (YouTubeApplication) RuntimeEnvironment.getApplication();
  }

  @After
  public void tearDown() {
    server.stop();
  }

  private Activity open(Intent intent) throws Exception {
    // The class is taken from the intent's explicit component, so an implicit intent fails on
    // getComponent(); setup() runs the lifecycle up to resume before the view tree is settled.
    Activity activity = Robolectric.buildActivity(
        (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent)
        .setup().get();
    ServerFixture.settle(activity.getWindow().getDecorView());
    return activity;
  }

  /** Opens the pairing screen from the watch screen's "add TV" item, as the user does. */
  private ScreenPairingActivity openPairingFromWatch() throws Exception {
    // Kept in the field because the pairing screen's finish starts a new watch screen, which the
    // first test then stores here.
    watch = (WatchActivity) open(BaseWatchActivity.createVideoIntent(
        Robolectric.buildActivity(Activity.class).get(), "v1",
        VideoStats2Client.Feature.NO_FEATURE));
    // performIdentifierAction returns false when the menu has no such item or nothing handles it,
    // so the assertion catches a missing "add TV" entry.
    assertTrue(shadowOf(watch).getOptionsMenu().performIdentifierAction(
        R.id.menu_add_youtube_tv, 0));
    return (ScreenPairingActivity) open(shadowOf(watch).getNextStartedActivity());
  }

  /**
   * The code is read when the button is clicked, so the text has to be set first.
   */
  private static void enterCode(ScreenPairingActivity pairing, String code) {
    ((EditText) pairing.findViewById(R.id.pairing_code)).setText(code);
    pairing.findViewById(R.id.pair_button).performClick();
  }

  /**
   * Returns the names of the controller's devices whose isDiscovered() is false, in the
   * controller's order, so an empty list means nothing was saved. Its toString() gives "[Living
   * room TV]" for one entry, which is how the tests check for duplicates.
   */
  private List<String> savedScreens() {
    List<String> names = new ArrayList<String>();
    for (DiscoveredDevice device : app.getDeviceController().getDevices()) {
      if (!device.isDiscovered()) {
        names.add(device.getName());
      }
    }
    return names;
  }

  /** The menu anchor of the queue's row of the video. */
  private static View anchorOf(View view, String videoId) {
    // Searches depth first and returns the first anchor whose tag is a Video with the matching id;
    // it returns null when no row of the queue holds that video.
    if (view.getId() == R.id.contextual_menu_anchor && view.getTag() instanceof Video
        && videoId.equals(((Video) view.getTag()).id)) {
      return view;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View anchor = anchorOf(((ViewGroup) view).getChildAt(i), videoId);
      if (anchor != null) {
        return anchor;
      }
    }
    return null;
  }

  /** Clicks the list's item that shows the text. */
  private static void clickItem(View root, String text) throws Exception {
    ServerFixture.settle(root);
    View item = ServerFixture.withText(root, text);
    // Climbs from the matched text view to the row that is a direct child of the ListView. The
    // loop has no other exit, so text outside any ListView ends in an exception, never in a wrong
    // click.
    while (!(item.getParent() instanceof ListView)) {
      item = (View) item.getParent();
    }
    ListView list = (ListView) item.getParent();
    // Passing the adapter's own position and id gives the item-click listener the same values a
    // real tap would.
    int position = list.getPositionForView(item);
    list.performItemClick(item, position, list.getItemIdAtPosition(position));
    ServerFixture.settle(root);
  }

  @Test
  public void theCodeTheTvShowsPairsItAndItsQueueTakesWhatIsSent() throws Exception {
    ScreenPairingActivity pairing = openPairingFromWatch();
    // The code the broker accepts; pairing has to finish the screen and save exactly one entry,
    // the TV.
    enterCode(pairing, BrokerManager.PAIRING_CODE);
    assertTrue(pairing.isFinishing());
    assertEquals("[" + TV + "]", savedScreens().toString());
    // After a successful pairing the pairing screen starts the watch screen again, which now shows
    // playback on the TV.
    watch = (WatchActivity) open(shadowOf(pairing).getNextStartedActivity());
    assertTrue(ServerFixture.texts(watch.getWindow().getDecorView())
        .contains("Playing on " + TV));
    RemoteControl remote = app.getRemoteControl();
    assertEquals(RemoteControl.RemotePlayerState.PLAYING, remote.getPlayerState());
    // Opening a second video while paired sends it to the remote, whose current video id then
    // changes to v2.
    open(BaseWatchActivity.createVideoIntent(watch, "v2", VideoStats2Client.Feature.NO_FEATURE));
    assertEquals("v2", remote.getVideoId());

    // The ongoing notification's tap opens the launcher, which opens home at the queue.
    NotificationManager manager =
        (NotificationManager) watch.getSystemService(Context.NOTIFICATION_SERVICE);
    Intent tap = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent)
        .getSavedIntent();
    // The content intent carries no explicit component, and open() needs one, so the manifest's
    // resolved activity is set on it.
    tap.setComponent(new ComponentName(watch,
        watch.getPackageManager().resolveActivity(tap, 0).activityInfo.name));
    // The launcher started by the tap forwards straight to home, so both activities are opened in
    // turn.
    Activity home = open(shadowOf(open(tap)).getNextStartedActivity());
    assertTrue(ServerFixture.texts(home.getWindow().getDecorView()).contains("Queue on " + TV));
    ListView queue = ((PagedListView) home.findViewById(R.id.queue_list_view)).getListView();
    List<String> texts = ServerFixture.texts(queue);
    int first = texts.indexOf("Morning Piano Etude");
    // Checks queue order. indexOf gives -1 for a missing title, so a second title that is absent
    // also fails the check.
    assertTrue(texts.toString(), first >= 0 && first < texts.indexOf("Acoustic Evening Session"));
    // Rows are tagged with their video ids; clicking v1's row switches the remote back to v1.
    queue.findViewWithTag("v1").performClick();
    ServerFixture.settle(queue);
    assertEquals("v1", remote.getVideoId());
    anchorOf(queue, "v2").performClick();
    clickItem(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Remove from queue");
    ServerFixture.settle(queue);
    // Removing v2 through its row's menu leaves the remote's queue holding v1 alone.
    assertEquals(Arrays.asList("v1"), remote.getVideoIds());
    assertFalse(ServerFixture.texts(queue).contains("Acoustic Evening Session"));
    assertTrue(ServerFixture.texts(queue).contains("Morning Piano Etude"));
  }

  @Test
  public void aCodeNoTvShowsIsRefused() throws Exception {
    ScreenPairingActivity pairing = openPairingFromWatch();
    // Any code other than the one the broker accepts.
    enterCode(pairing, "111122223333");
    EditText code = (EditText) pairing.findViewById(R.id.pairing_code);
    // String.valueOf turns a missing error into "null", so a field with no error fails the
    // equality check without a NullPointerException.
    assertEquals(pairing.getString(R.string.pairing_code_wrong), String.valueOf(code.getError()));
    assertFalse(pairing.isFinishing());
    assertNull(shadowOf(pairing).getNextStartedActivity());
    assertTrue(savedScreens().isEmpty());
    assertEquals(RemoteControl.State.OFFLINE, app.getRemoteControl().getState());
  }

  private static Intent watchLink(String tvUid) {
    // The class name is set explicitly so open() can build it; the video comes from the v
    // parameter and the screen's SSDP id from the "youtube_tv_uid" extra.
    return new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=v1"))
        .setClassName(RuntimeEnvironment.getApplication(), WatchActivity.class.getName())
        .putExtra("youtube_tv_uid", tvUid);
  }

  @Test
  public void aWatchLinkWithTheTvsIdPlaysThereAndTheTvPairedTwiceIsOneEntry() throws Exception {
    // "screen-1" is the TV's id, so opening the link pairs it at once, shows the paired toast and
    // plays v1 on the TV.
    watch = (WatchActivity) open(watchLink("screen-1"));
    assertEquals(app.getString(R.string.remote_paired, TV), ShadowToast.getTextOfLatestToast());
    RemoteControl remote = app.getRemoteControl();
    assertEquals("v1", remote.getVideoId());
    assertEquals(RemoteControl.RemotePlayerState.PLAYING, remote.getPlayerState());
    assertTrue(ServerFixture.texts(watch.getWindow().getDecorView())
        .contains("Playing on " + TV));
    // Playback moves to the remote, so the local player must not be playing.
    assertFalse(((BaseWatchActivity) watch).playerHelper.isPlaying());
    // Pairing the same TV twice more by code still leaves one saved entry.
    enterCode(openPairingFromWatch(), BrokerManager.PAIRING_CODE);
    enterCode(openPairingFromWatch(), BrokerManager.PAIRING_CODE);
    ServerFixture.settle(watch.getWindow().getDecorView());
    assertEquals("[" + TV + "]", savedScreens().toString());
  }

  @Test
  public void aSavedTvThatIsOffShowsTheLoungeServersError() throws Exception {
    // Selects a screen whose id is not the paired TV's, with its own pairing token; idling the
    // main looper runs the posted connection work before the checks.
    app.getMediaRouteManager().selectScreen(new DiscoveredDevice(new DeviceInfo(
        new SsdpId("screen-9"), "Kitchen TV", Uri.parse("http://screen-9/apps/tv")), "pairing-9"));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(app.getString(R.string.error_connecting_to_screen),
        ShadowToast.getTextOfLatestToast());
    assertEquals(RemoteControl.State.ERROR, app.getRemoteControl().getState());
    // After the failure the provider holds no remote control, while the remote's state stays
    // ERROR.
    assertNull(app.getRemoteControlProvider().getRemoteControl());
  }

  @Test
  public void aWatchLinkWithAnUnknownTvIdFailsAfterTheSearch() throws Exception {
    // An id no screen answers to. Each poll moves the main looper's clock on by one second until
    // the pairing-failed toast appears.
    watch = (WatchActivity) open(watchLink("screen-9"));
    ServerFixture.waitFor(new Callable<Boolean>() {
      @Override
      public Boolean call() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return app.getString(R.string.remote_pairing_failed)
            .equals(ShadowToast.getTextOfLatestToast());
      }
    });
    // The video still plays here.
    assertTrue(((BaseWatchActivity) watch).playerHelper.isPlaying());
  }
}
