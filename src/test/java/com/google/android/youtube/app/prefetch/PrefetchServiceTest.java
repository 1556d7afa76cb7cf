/*
 * Checks preloading of the watch later list: the watch later screen, once its list has loaded,
 * starts a prefetch service that copies the videos and then stops itself. `setUp` turns on the
 * prefetch preference before each test, since the screen only starts the service when it is on.
 * `openWatchLater` follows the same path the app takes, from the navigator's intent to the screen
 * to the service intent it sends, and then runs that service. The tests then ask the app's
 * prefetch manager and `StreamSelector` whether the copy exists and is used.
 */
package com.google.android.youtube.app.prefetch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.google.android.youtube.ServerFixture;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.honeycomb.HoneycombNavigator;
import com.google.android.youtube.app.honeycomb.phone.WatchLaterActivity;
import com.google.android.youtube.app.player.StreamSelector;
import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.core.transfer.Transfer;
import com.google.androud.youtube.R;

import dataserver.DataServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.concurrent.Callable;

/**
 * Preloading the watch later list, as the settings turn it on and the list's screen starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class PrefetchServiceTest {

  private DataServer server;
  private YouTubeApplication app;

  @Before
  public void setUp() {
    server = ServerFixture.startServerForApp();
    app = (YouTubeApplication) RuntimeEnvironment.getApplication();
    // Set before any screen opens, because the watch later screen reads it when deciding whether
    // to start the service.
    PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putBoolean(app.getString(R.string.prefetch_watch_later_pref_key), true).apply();
  }

  @After
  public void tearDown() {
    server.stop();
  }

  /**
   * @return the service the watch later screen started once its list loaded
   */
  private ServiceController<PrefetchService> openWatchLater() throws Exception {
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    // The navigator only records the intent on the host, which is then read back and used to start
    // the real screen.
    new HoneycombNavigator(host).startWatchLater();
    Intent screen = shadowOf(host).getNextStartedActivity();
    ServerFixture.settle(Robolectric.buildActivity(WatchLaterActivity.class, screen).setup().get()
        .getWindow().getDecorView());
    // The service is started through the application context, so its intent is queued on the
    // application's shadow, not the activity's.
    Intent service = shadowOf((Application) app).getNextStartedService();
    assertEquals(PrefetchService.class.getName(), service.getComponent().getClassName());
    // `startCommand(0, 1)` delivers the intent with no flags and start id 1, which runs the
    // service's work.
    return Robolectric.buildService(PrefetchService.class, service).create().startCommand(0, 1);
  }

  @Test
  public void watchLaterIsPreloadedAndPlaysFromTheCopy() throws Exception {
    ServerFixture.addAccount(server, "tester");
    final ServiceController<PrefetchService> service = openWatchLater();
    final PrefetchManager manager = app.getPrefetchManager();
    // Polls until both videos have finished copying and the service has stopped itself, because
    // the transfers finish asynchronously.
    ServerFixture.waitFor(new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return manager.getStatus("v12") == Transfer.Status.COMPLETED
            && manager.getStatus("v17") == Transfer.Status.COMPLETED
            && shadowOf(service.get()).isStoppedBySelf();
      }
    });
    assertTrue(PrefetchService.getFile(app, "v12").length() > 0);
    Video video = new Video.Builder().id("v12").build();
    // A "file" scheme shows that playback picks the local copy instead of the network stream.
    assertEquals("file", new StreamSelector(app, app.getConfig(), app.getFeatureFlags())
        .select(video, false).getScheme());
  }

  @Test
  public void signedOutNothingIsPreloaded() throws Exception {
    // Started directly with no account added, to check the service exits without fetching
    // anything.
    Intent start = new Intent(app, PrefetchService.class);
    ServiceController<PrefetchService> service =
        Robolectric.buildService(PrefetchService.class, start).create().startCommand(0, 1);
    assertTrue(shadowOf(service.get()).isStoppedBySelf());
    // A null status means the manager never queued v12 at all.
    assertNull(app.getPrefetchManager().getStatus("v12"));
    assertFalse(PrefetchService.getFile(app, "v12").exists());
  }
}
