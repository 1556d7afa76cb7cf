/*
 * Tests sharing a video file into the app and uploading it, end to end under Robolectric, against
 * a local data server with a signed-in account "tester" whose uploads list starts with two
 * entries. setUp writes a 100000-byte temporary file and creates one UploadService that both binds
 * and startService() reach. Each test shares the file to whatever activity the manifest resolves
 * for ACTION_SEND, answers the network-policy dialog, fills in title and privacy, taps upload, and
 * opens My uploads. It then hands the queued start to the service. Assertions check the row's
 * status text and the server's uploads list.
 */
package com.google.android.youtube.app.honeycomb.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.youtube.ServerFixture;
import com.google.android.youtube.app.ui.PrivacySpinner;
import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.core.transfer.UploadService;
import com.google.android.youtube.core.ui.PagedListView;
import com.google.androud.youtube.R;

import dataserver.DataServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {

  /**
   * Also serves as the search key in row(): the upload's row is the one showing this title.
   */
  private static final String TITLE = "Beach Day";

  private DataServer server;
  private Application app;
  /**
   * Created in setUp and destroyed in tearDown; both binding and startService() reach this one
   * instance.
   */
  private ServiceController<UploadService> service;
  private File video;

  @Before
  public void setUp() throws Exception {
    server = ServerFixture.startServerForApp();
    ServerFixture.addAccount(server, "tester");
    app = RuntimeEnvironment.getApplication();
    // As the system does, the app's binds of the upload service reach its one instance.
    service = Robolectric.buildService(UploadService.class).create();
    // onBind(null) supplies the binder returned to every bind of this intent, so the app and the
    // test talk to the same service.
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
        new Intent(app, UploadService.class), new ComponentName(app, UploadService.class),
        service.get().onBind(null));
    video = File.createTempFile("beach", ".mp4");
    // All zero bytes, since only the length matters: the first test requires the served media to
    // be exactly 100000 bytes long.
    Files.write(video.toPath(), new byte[100000]);
  }

  @After
  public void tearDown() {
    service.destroy();
    server.stop();
    video.delete();
  }

  /** Shares the video as the device's videos do, to the screen that the manifest names. */
  private Activity share() throws Exception {
    Intent send = new Intent(Intent.ACTION_SEND).setType("video/mp4")
        .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(video));
    // Resolving through the package manager makes the test follow whichever activity the manifest
    // registers for video/mp4 sends, not a fixed class.
    String screen = app.getPackageManager().resolveActivity(send, 0).activityInfo.name;
    Activity activity = Robolectric.buildActivity(
        Class.forName(screen).asSubclass(Activity.class), send).setup().get();
    ServerFixture.settle(activity.getWindow().getDecorView());
    return activity;
  }

  /**
   * choice is the id of an option view in the latest dialog, and the positive button confirms it.
   * Callers use it right after share(), while the policy dialog is the latest.
   */
  private static void choosePolicy(int choice) {
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    dialog.findViewById(choice).performClick();
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
  }

  /** Gives the title and the privacy, taps upload and opens the screen that follows: My uploads. */
  private static Activity upload(Activity screen, Video.Privacy privacy) throws Exception {
    ((EditText) screen.findViewById(R.id.title)).setText(TITLE);
    ((PrivacySpinner) screen.findViewById(R.id.privacy)).setPrivacy(privacy);
    // The upload tap must start an activity; its intent is what builds the My uploads screen.
    screen.findViewById(R.id.upload).performClick();
    Activity uploads = Robolectric.buildActivity(MyUploadsActivity.class,
        shadowOf(screen).getNextStartedActivity()).setup().get();
    ServerFixture.settle(uploads.getWindow().getDecorView());
    return uploads;
  }

  /** The system hands the app's start of the upload to the service. */
  private void startService() {
    // Robolectric only records the app's startService call, so the test delivers that intent to
    // the shared service itself, with flags 0 and start id 1.
    service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1);
  }

  /** The My uploads row that shows the upload's title, or null when none does. */
  private static View row(Activity uploads) {
    ListView list = ((PagedListView) uploads.findViewById(R.id.list)).getListView();
    for (int i = 0; i < list.getChildCount(); i++) {
      if (ServerFixture.texts(list.getChildAt(i)).contains(TITLE)) {
        return list.getChildAt(i);
      }
    }
    return null;
  }

  /** Whether that row shows the text. */
  private static boolean rowShows(Activity uploads, String text) {
    return ServerFixture.texts(row(uploads)).contains(text);
  }

  /**
   * Marks the active network as connected Wi-Fi, then sends CONNECTIVITY_ACTION, because changing
   * the shadow's state on its own notifies no receiver.
   */
  private void connectWifi() {
    shadowOf((ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE))
        .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
  }

  /**
   * Reads from the server as tester, using the bearer token the server issued for that account.
   */
  private HttpURLConnection open(String path) throws Exception {
    HttpURLConnection connection =
        (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
    connection.setRequestProperty("Authorization", "Bearer " + server.tokenOf("tester"));
    return connection;
  }

  @Test
  public void aSharedVideoUploadsAsAPrivateVideoOfTheUser() throws Exception {
    Activity screen = share();
    choosePolicy(R.id.on_any_network);
    final Activity uploads = upload(screen, Video.Privacy.PRIVATE);
    synchronized (server) { // the server answers nothing meanwhile: the upload runs
      startService();
      // Holds the lock while waiting until the row exists and shows Processing, so the in-progress
      // state is seen before the server can finish the upload.
      ServerFixture.waitFor(() -> row(uploads) != null && rowShows(uploads, "Processing"));
    }
    // With the lock released, the server answers and settling waits for the row to leave
    // Processing.
    ServerFixture.settle(uploads.getWindow().getDecorView());
    assertFalse(rowShows(uploads, "Processing"));
    List<String> ids = server.listVideoIds("tester", "uploads");
    // Two uploads existed before, so three means exactly one was added. ids.get(0) is read as the
    // new one, so the newest entry is expected first.
    assertEquals(3, ids.size());
    // The \A delimiter makes next() return the whole response body as one token.
    JSONObject entry = new JSONObject(new Scanner(open("feeds/api/videos/" + ids.get(0))
        .getInputStream(), "UTF-8").useDelimiter("\\A").next());
    assertEquals(TITLE, entry.getString("title"));
    assertEquals("PRIVATE", entry.getString("privacy"));
    assertEquals(100000, open("media/" + ids.get(0) + ".mp4").getContentLength());
  }

  @Test
  public void aCancelledUploadLeavesItsRowAndIsNeverSent() throws Exception {
    Activity screen = share();
    choosePolicy(R.id.on_wifi_only);
    Activity uploads = upload(screen, Video.Privacy.PUBLIC);
    startService();
    ServerFixture.settle(uploads.getWindow().getDecorView());
    row(uploads).findViewById(R.id.contextual_menu_anchor).performClick();
    ListView items = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.items);
    // The first item of an upload row's menu is taken to be cancel.
    items.performItemClick(items.getChildAt(0), 0, 0);
    ServerFixture.settle(uploads.getWindow().getDecorView());
    assertEquals("Upload cancelled", ShadowToast.getTextOfLatestToast());
    assertNull(row(uploads));
    connectWifi();
    ServerFixture.settle(uploads.getWindow().getDecorView());
    assertEquals(2, server.listVideoIds("tester", "uploads").size());
  }

  @Test
  public void theFirstUploadAsksThePolicyAndWifiOnlyWaitsForWifi() throws Exception {
    Activity screen = share();
    choosePolicy(R.id.on_wifi_only);
    Activity uploads = upload(screen, Video.Privacy.PUBLIC);
    startService();
    ServerFixture.settle(uploads.getWindow().getDecorView());
    assertTrue(rowShows(uploads, "Waiting to upload"));
    assertEquals(2, server.listVideoIds("tester", "uploads").size());
    share();
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    connectWifi();
    ServerFixture.settle(uploads.getWindow().getDecorView());
    assertFalse(rowShows(uploads, "Waiting to upload"));
    assertEquals(3, server.listVideoIds("tester", "uploads").size());
  }
}
