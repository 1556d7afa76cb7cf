/*
 * Checks the embedded-player client classes across a simulated process boundary. remote wraps each
 * binder so every call is marshalled through a Parcel. PlayerService acts as the service over
 * those wrapped binders. The test drives the client's controls, live overlay, view and player
 * state through them, running the main looper because the adapters receive a main-looper handler.
 * It ends with the opposite direction, a click in the live overlay reaching the service's
 * listener.
 */
package com.google.android.youtube.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import android.widget.ProgressBar;

import com.google.android.youtube.ServerFixture;
import com.google.android.youtube.api.jar.client.ApiPlayerClient;
import com.google.android.youtube.api.jar.client.ApiPlayerClientStub;
import com.google.android.youtube.api.jar.client.ControllerOverlayClient;
import com.google.android.youtube.api.jar.client.ControllerOverlayClientStub;
import com.google.android.youtube.api.jar.client.ControllerOverlayHolder;
import com.google.android.youtube.api.jar.client.LiveOverlayClient;
import com.google.android.youtube.api.jar.client.LiveOverlayClientStub;
import com.google.android.youtube.api.jar.client.PlayerOverlayAdapter;
import com.google.android.youtube.api.jar.client.PlayerUiClient;
import com.google.android.youtube.api.jar.client.PlayerUiClientStub;
import com.google.android.youtube.api.jar.client.PlayerViewAdapter;
import com.google.android.youtube.api.jar.client.RemoteEmbeddedPlayer;
import com.google.android.youtube.api.service.aidl.LiveOverlayListenerStub;
import com.google.android.youtube.core.player.PlayerView;
import com.google.android.youtube.core.player.overlay.DefaultControllerOverlay;
import com.google.android.youtube.core.player.overlay.DefaultLiveOverlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The README's example of the embedded-player library, each binder passed as if from another
 * process.
 */
@RunWith(RobolectricTestRunner.class)
public class EmbeddedPlayerTest {

  /**
   * A binder as another process gets it: with no local object, every call goes through the
   * Proxy and the receiver's onTransact.
   */
  static IBinder remote(final IBinder binder) {
    // No interface is attached to this Binder, so a local-interface lookup on it finds nothing and
    // callers must go through a Proxy.
    return new Binder() {
      @Override
      protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
          throws RemoteException {
        // Forwards the same parcels to the wrapped binder in this thread, so each call and its
        // reply are complete when transact returns.
        return binder.transact(code, data, reply, flags);
      }
    };
  }

  /**
   * The service's part: it drives the client's view and overlays, tells the client's player what
   * happens, and hears the user dismiss the live overlay.
   */
  static final class PlayerService extends LiveOverlayListenerStub {
    /**
     * Each field is a proxy over a wrapped binder, so every call made through it is written to a
     * Parcel and read back by the client's stub.
     */
    final ApiPlayerClient player;
    final PlayerUiClient view;
    final ControllerOverlayClient controls;
    final LiveOverlayClient live;
    /**
     * Set by onDismiss when the client reports the user's dismissal; the test reads it afterwards.
     */
    boolean dismissed;

    PlayerService(IBinder player, IBinder view, IBinder controls, IBinder live)
        throws RemoteException {
      this.player = ApiPlayerClientStub.asInterface(player);
      this.view = PlayerUiClientStub.asInterface(view);
      this.controls = ControllerOverlayClientStub.asInterface(controls);
      this.live = LiveOverlayClientStub.asInterface(live);
      // The service wraps itself as well, so the overlay's dismiss call comes back across the same
      // kind of boundary.
      this.live.setListener(LiveOverlayListenerStub.asInterface(remote(this)));
    }

    @Override
    public void onDismiss() {
      dismissed = true;
    }
  }

  @Test
  public void serviceDrivesTheOverlaysAndHearsTheUser() throws Exception {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    Handler handler = new Handler(Looper.getMainLooper());
    PlayerView playerView = new PlayerView(activity);
    DefaultLiveOverlay liveOverlay = new DefaultLiveOverlay(activity);
    DefaultControllerOverlay controls = new DefaultControllerOverlay(activity);
    playerView.addOverlays(liveOverlay, controls);
    activity.setContentView(playerView);
    // The client's player and the adapters are given this main-looper handler, so the test runs
    // the looper before it checks their effects.
    RemoteEmbeddedPlayer player = new RemoteEmbeddedPlayer(handler);
    PlayerService service = new PlayerService(remote(player.getClient()),
        remote(new PlayerViewAdapter(playerView, handler)),
        remote(new ControllerOverlayHolder(controls, handler)),
        remote(new PlayerOverlayAdapter(liveOverlay, handler)));

    // A position of 5000 ms and a duration of 60000 ms are what show below as "0:05 / 1:00".
    service.controls.setProgress(5000, 60000, 10);
    service.controls.play();
    service.live.play();
    service.view.setFullscreen(true);
    service.player.onPlaying();
    // Runs the calls posted to the handler, so the view checks that follow see their effects.
    shadowOf(Looper.getMainLooper()).idle();
    View spinner = spinner(controls);
    // While playing, the spinner is gone and the play control reads "Pause".
    assertEquals(View.GONE, spinner.getVisibility());
    assertEquals(Arrays.asList("Pause", "0:05 / 1:00"),
        ServerFixture.texts(controls.getControlsView()));
    assertEquals(Arrays.asList("Live broadcast"), ServerFixture.texts(liveOverlay));
    assertTrue(playerView.getKeepScreenOn());
    assertEquals(RemoteEmbeddedPlayer.State.PLAYING, player.getState());

    // Loading brings the spinner back, and onBuffering moves the client's state to BUFFERING.
    service.controls.setLoading(true);
    service.player.onBuffering();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(View.VISIBLE, spinner.getVisibility());
    assertEquals(RemoteEmbeddedPlayer.State.BUFFERING, player.getState());

    // The click travels synchronously through the overlay's stub to PlayerService.onDismiss, which
    // is why dismissed is checked with no looper run.
    liveOverlay.getChildAt(0).performClick();
    assertTrue(service.dismissed);
    // Dismissing also leaves the live overlay with no visible text.
    assertEquals(0, ServerFixture.texts(liveOverlay).size());
  }

  private static View spinner(DefaultControllerOverlay controls) {
    // Searches only the overlay's direct children and returns the first ProgressBar, or null when
    // there is none.
    for (int i = 0; i < controls.getChildCount(); i++) {
      if (controls.getChildAt(i) instanceof ProgressBar) {
        return controls.getChildAt(i);
      }
    }
    return null;
  }
}
