/*
 * Keeps a list of the user routes it created, each tagged with its screen; the tag's type decides
 * which control a route drives, ConnectedScreen for the place control and DiscoveredDevice for the
 * device control. AtHomeConnection state changes rebuild the place routes, while the device
 * controller's add and remove events maintain the device routes, merged by SSDP id. Route
 * selection starts and stops the matching control. The controls' own state reports decide
 * currentControl, which is pushed to the provider and to the listeners.
 */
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
 * Offers the screens as user routes of the platform's media router: each screen of the place,
 * whose remote control is the TV link's, and each TV device the device controller tells of (found
 * or saved; one route for the copies of a device), whose remote control is the lounge's. Picking
 * a screen's route connects its remote control to it, and picking another route disconnects it.
 * Once connected, the remote control goes to the app's provider and to the registered listeners;
 * once offline or failed, they get null.
 */
public final class MediaRouteManager implements ConnectionStateListener, RemoteScreenListener {

  private final MediaRouter mediaRouter;
  private final MediaRouter.RouteCategory category;
  private final AtHomeConnection connection;
  private final AbstractRemoteController remoteControl;
  private final AbstractRemoteController deviceControl;
  private final RemoteControlProvider provider;
  private final MediaRouter.VolumeCallback volumeListener;
  private final MediaRouter.VolumeCallback deviceVolumeListener;
  /**
   * Copy-on-write set: a listener registered twice is called once per change.
   */
  private final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
  /**
   * Only routes made by addRoute; the selection and volume handlers ignore any route not in it.
   */
  private final List routes = new ArrayList();
  /** The devices the device controller told of. */
  private final List devices = new ArrayList();
  /**
   * Null until a control reports CONNECTED, and again after the current one goes offline or fails.
   */
  private RemoteControl currentControl;

  /**
   * @param remoteControl the control of the place's screens
   * @param deviceControl the control of the device controller's devices
   */
  public MediaRouteManager(Context context, AtHomeConnection connection,
      AbstractRemoteController remoteControl, AbstractRemoteController deviceControl,
      RemoteControlProvider provider) {
    this.connection = Preconditions.checkNotNull(connection, "connection cannot be null");
    this.remoteControl = Preconditions.checkNotNull(remoteControl, "remoteControl cannot be null");
    this.deviceControl = Preconditions.checkNotNull(deviceControl, "deviceControl cannot be null");
    this.provider = Preconditions.checkNotNull(provider, "provider cannot be null");
    mediaRouter = (MediaRouter) context.getSystemService(Context.MEDIA_ROUTER_SERVICE);
    // The false flag makes the category not groupable; routes of both kinds go into this one
    // category.
    category = mediaRouter.createRouteCategory(R.string.remote_screens, false);
    volumeListener = new RouteVolumeListener(remoteControl);
    deviceVolumeListener = new RouteVolumeListener(deviceControl);
    mediaRouter.addCallback(MediaRouter.ROUTE_TYPE_USER, new RouteSelectionListener(this));
    remoteControl.addListener(new ControllerStateListener(this, remoteControl));
    deviceControl.addListener(new ControllerStateListener(this, deviceControl));
    // Added before connect, which recomputes the state synchronously, so this manager hears even
    // the first change, such as CONNECTING_TO_BROKER.
    connection.addListener(this);
    connection.connect();
  }

  /**
   * Hands the listener the current remote control now and on every change.
   */
  public void register(RemoteControlChangeListener listener) {
    listeners.add(Preconditions.checkNotNull(listener, "listener cannot be null"));
    // The current control may be null, which a listener must accept at registration as on every
    // change.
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
    // A selected default route has a non-remote playback type and gives false; any remote user
    // route not tagged with a ConnectedScreen gives true.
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
    // Iterates a copy because removeRoute changes routes. A route whose screen is still listed
    // stays, and its screen comes off the list so it isn't added twice; device routes are skipped.
    for (Iterator i = new ArrayList(routes).iterator(); i.hasNext();) {
      MediaRouter.UserRouteInfo route = (MediaRouter.UserRouteInfo) i.next();
      if (route.getTag() instanceof ConnectedScreen && !screens.remove(route.getTag())) {
        removeRoute(route);
      }
    }
    // What is left in screens has no route yet. Example: routes for A and B with screens A and C:
    // B's route goes, A's stays, C gets one.
    for (Iterator i = screens.iterator(); i.hasNext();) {
      addRoute((NamedScreen) i.next(), volumeListener);
    }
  }

  private MediaRouter.UserRouteInfo addRoute(NamedScreen screen,
      MediaRouter.VolumeCallback volumeCallback) {
    MediaRouter.UserRouteInfo route = mediaRouter.createUserRoute(category);
    route.setName(screen.getName());
    route.setTag(screen);
    route.setPlaybackType(MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE);
    route.setVolumeHandling(MediaRouter.RouteInfo.PLAYBACK_VOLUME_VARIABLE);
    // A maximum of 100, matching the percent scale that setVolume takes.
    route.setVolumeMax(100);
    // Place routes get volumeListener and device routes deviceVolumeListener, so a route's volume
    // drives the control of its own kind.
    route.setVolumeCallback(volumeCallback);
    routes.add(route);
    mediaRouter.addUserRoute(route);
    return route;
  }

  private void removeRoute(MediaRouter.UserRouteInfo route) {
    // Removed from the router first, so unselecting a removed route still disconnects.
    mediaRouter.removeUserRoute(route);
    routes.remove(route);
  }

  /**
   * @return the route of the device or of another copy of it, or null
   */
  private MediaRouter.UserRouteInfo getRoute(DiscoveredDevice device) {
    for (Iterator i = routes.iterator(); i.hasNext();) {
      MediaRouter.UserRouteInfo route = (MediaRouter.UserRouteInfo) i.next();
      // Matching by SSDP id, not equals, lets a found copy and a saved copy of one device share a
      // route.
      if (route.getTag() instanceof DiscoveredDevice && ((DiscoveredDevice) route.getTag())
          .getInfo().getSsdpId().equals(device.getInfo().getSsdpId())) {
        return route;
      }
    }
    return null;
  }

  /**
   * A device of the device controller gets a route, unless another copy of it has one.
   */
  @Override
  public void onScreenAdded(NamedScreen screen) {
    // devices uses equals, so a saved copy added again under another id isn't listed twice.
    if (!devices.contains(screen)) {
      devices.add(screen);
    }
    // The cast needs every screen from the device controller to be a DiscoveredDevice; another
    // type throws ClassCastException.
    if (getRoute((DiscoveredDevice) screen) == null) {
      addRoute(screen, deviceVolumeListener);
    }
  }

  /**
   * The device's route goes with its last copy.
   */
  @Override
  public void onScreenRemoved(NamedScreen screen) {
    devices.remove(screen);
    MediaRouter.UserRouteInfo route = getRoute((DiscoveredDevice) screen);
    if (route != null) {
      // The route is retagged to the last remaining copy with the same SSDP id; with none left,
      // the tag stays null and the route is removed. Example: found copy F and saved copy S share
      // a route; removing F retags it to S, and removing S then drops the route.
      route.setTag(null);
      for (Iterator i = devices.iterator(); i.hasNext();) {
        DiscoveredDevice copy = (DiscoveredDevice) i.next();
        if (copy.getInfo().getSsdpId().equals(((DiscoveredDevice) screen).getInfo().getSsdpId())) {
          route.setTag(copy);
        }
      }
      if (route.getTag() == null) {
        removeRoute(route);
      }
    }
  }

  /**
   * Picks the device's route, which connects the device's remote control to it, unless it is
   * connected already; the route is added if the device controller hasn't told of the device yet.
   */
  public void selectScreen(DiscoveredDevice device) {
    MediaRouter.UserRouteInfo route = getRoute(device);
    if (route == null) {
      route = addRoute(device, deviceVolumeListener);
    }
    // A route that isn't selected gets selected; an already selected one gets onRouteSelected
    // directly, and only while the device control isn't connected, so a connected device isn't
    // reconnected.
    if (mediaRouter.getSelectedRoute(MediaRouter.ROUTE_TYPE_USER) != route) {
      mediaRouter.selectRoute(MediaRouter.ROUTE_TYPE_USER, route);
    } else if (!deviceControl.isConnected()) {
      onRouteSelected(route);
    }
  }

  /**
   * @return the remote control of the route's screen
   */
  private AbstractRemoteController getControl(MediaRouter.RouteInfo route) {
    // Any tag but a ConnectedScreen, null included, maps to the device control.
    return route.getTag() instanceof ConnectedScreen ? remoteControl : deviceControl;
  }

  void onRouteSelected(MediaRouter.RouteInfo route) {
    // Routes not created here, such as the default route, are ignored.
    if (routes.contains(route)) {
      AbstractRemoteController control = getControl(route);
      // onStart comes before connect; unselection reverses this, with disconnect before onStop.
      control.onStart();
      // The control's current video carries over to the new screen, from time 0.
      control.connect((NamedScreen) route.getTag(), control.getVideoId(), 0);
    }
  }

  void onRouteUnselected(MediaRouter.RouteInfo route) {
    if (routes.contains(route)) {
      AbstractRemoteController control = getControl(route);
      control.disconnect();
      control.onStop();
    }
  }

  /**
   * A control is handed out once connected and taken back once offline or failed.
   */
  void onControllerStateChanged(RemoteControl remote, RemoteControl.State state) {
    RemoteControl control = currentControl;
    // CONNECTING and SLEEP keep the current control. Example: the device control reports CONNECTED
    // and becomes current; the place control then going OFFLINE changes nothing; the device
    // control's ERROR clears it to null.
    if (state == RemoteControl.State.CONNECTED) {
      control = remote;
    } else if ((state == RemoteControl.State.OFFLINE || state == RemoteControl.State.ERROR)
        && remote == currentControl) {
      control = null;
    }
    // The provider is told before the listeners, and only when the control actually changes.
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
    // Skipped unless the selected user route is one made here.
    if (routes.contains(route)) {
      ((MediaRouter.UserRouteInfo) route).setVolume(volume);
    }
  }
}
