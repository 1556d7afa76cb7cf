package com.google.android.youtube.app.remote;

import android.content.Context;
import android.media.MediaRouter;

import com.google.android.youtube.core.utils.Preconditions;
import com.google.androud.youtube.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Offers each screen of the place as a user route of the platform's media router. Picking a
 * screen's route connects the remote control to it, and picking another route disconnects it.
 * Once connected, the remote control goes to the app's provider and to the registered listeners;
 * once offline or failed, they get null. A TV device found by discovery or paired is the place's
 * screen whose endpoint id is the device's SSDP id; as the session of the device controller, the
 * manager names the device it connected to.
 */
public final class MediaRouteManager implements ConnectionStateListener, RemoteSession {

  private final MediaRouter mediaRouter;
  private final MediaRouter.RouteCategory category;
  private final AtHomeConnection connection;
  private final AbstractRemoteController remoteControl;
  private final RemoteControlProvider provider;
  private final MediaRouter.VolumeCallback volumeListener;
  private final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
  private final List routes = new ArrayList();
  private RemoteControl currentControl;
  private DiscoveredDevice selectedDevice;

  public MediaRouteManager(Context context, AtHomeConnection connection,
      AbstractRemoteController remoteControl, RemoteControlProvider provider) {
    this.connection = Preconditions.checkNotNull(connection, "connection cannot be null");
    this.remoteControl = Preconditions.checkNotNull(remoteControl, "remoteControl cannot be null");
    this.provider = Preconditions.checkNotNull(provider, "provider cannot be null");
    mediaRouter = (MediaRouter) context.getSystemService(Context.MEDIA_ROUTER_SERVICE);
    category = mediaRouter.createRouteCategory(R.string.remote_screens, false);
    volumeListener = new RouteVolumeListener(remoteControl);
    mediaRouter.addCallback(MediaRouter.ROUTE_TYPE_USER, new RouteSelectionListener(this));
    remoteControl.addListener(new ControllerStateListener(this));
    connection.addListener(this);
    connection.connect();
  }

  /**
   * Hands the listener the current remote control now and on every change.
   */
  public void register(RemoteControlChangeListener listener) {
    listeners.add(Preconditions.checkNotNull(listener, "listener cannot be null"));
    listener.setRemoteControl(currentControl);
  }

  public void unregister(RemoteControlChangeListener listener) {
    listeners.remove(listener);
  }

  /**
   * @return the route of this device's own player
   */
  public MediaRouter.RouteInfo getLocalRoute() {
    return mediaRouter.getDefaultRoute();
  }

  /**
   * @return whether the selected user route is a cast route rather than a screen of the place
   */
  public boolean isCastRoute() {
    MediaRouter.RouteInfo route = mediaRouter.getSelectedRoute(MediaRouter.ROUTE_TYPE_USER);
    return route.getPlaybackType() == MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE
        && !(route.getTag() instanceof ConnectedScreen);
  }

  /**
   * The place's screens become routes while places are available; otherwise the routes go.
   */
  @Override
  public void onConnectionStateChanged(AtHomeConnection.ConnectionState state) {
    List screens = state == AtHomeConnection.ConnectionState.PLACES_AVAILABLE
        ? connection.getScreens() : new ArrayList();
    for (Iterator i = new ArrayList(routes).iterator(); i.hasNext();) {
      MediaRouter.UserRouteInfo route = (MediaRouter.UserRouteInfo) i.next();
      if (!screens.remove(route.getTag())) {
        // Removed from the router first, so unselecting a removed route still disconnects.
        mediaRouter.removeUserRoute(route);
        routes.remove(route);
      }
    }
    for (Iterator i = screens.iterator(); i.hasNext();) {
      NamedScreen screen = (NamedScreen) i.next();
      MediaRouter.UserRouteInfo route = mediaRouter.createUserRoute(category);
      route.setName(screen.getName());
      route.setTag(screen);
      route.setPlaybackType(MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE);
      route.setVolumeHandling(MediaRouter.RouteInfo.PLAYBACK_VOLUME_VARIABLE);
      route.setVolumeMax(100);
      route.setVolumeCallback(volumeListener);
      routes.add(route);
      mediaRouter.addUserRoute(route);
    }
  }

  /**
   * Picks the route of the place's screen that is the device, which connects to it.
   */
  public void selectScreen(DiscoveredDevice device) {
    for (Iterator i = routes.iterator(); i.hasNext();) {
      MediaRouter.RouteInfo route = (MediaRouter.RouteInfo) i.next();
      if (((ConnectedScreen) route.getTag()).getConnectorInfo().getEndpointInfo().getId()
          .equals(device.getInfo().getSsdpId().toString())) {
        mediaRouter.selectRoute(MediaRouter.ROUTE_TYPE_USER, route);
        selectedDevice = device;
      }
    }
  }

  @Override
  public RemoteControl.State getState() {
    return remoteControl.getState();
  }

  /**
   * @return the device picked with {@link #selectScreen} while its route stays selected, else null
   */
  @Override
  public DiscoveredDevice getConnectedDevice() {
    return selectedDevice;
  }

  void onRouteSelected(MediaRouter.RouteInfo route) {
    if (routes.contains(route)) {
      remoteControl.onStart();
      remoteControl.connect((NamedScreen) route.getTag(), remoteControl.getVideoId(), 0);
    }
  }

  void onRouteUnselected(MediaRouter.RouteInfo route) {
    selectedDevice = null;
    if (routes.contains(route)) {
      remoteControl.disconnect();
      remoteControl.onStop();
    }
  }

  /**
   * The control is handed out once connected and taken back once offline or failed.
   */
  void onControllerStateChanged(RemoteControl.State state) {
    RemoteControl control = currentControl;
    if (state == RemoteControl.State.CONNECTED) {
      control = remoteControl;
    } else if (state == RemoteControl.State.OFFLINE || state == RemoteControl.State.ERROR) {
      control = null;
    }
    if (control != currentControl) {
      currentControl = control;
      provider.setRemoteControl(control);
      for (Iterator i = listeners.iterator(); i.hasNext();) {
        ((RemoteControlChangeListener) i.next()).setRemoteControl(control);
      }
    }
  }

  void onVolumeChanged(int volume) {
    MediaRouter.RouteInfo route = mediaRouter.getSelectedRoute(MediaRouter.ROUTE_TYPE_USER);
    if (routes.contains(route)) {
      ((MediaRouter.UserRouteInfo) route).setVolume(volume);
    }
  }
}
