/*
 * Adapts MediaRouter selection callbacks to MediaRouteManager. Only the route is passed on; the
 * router and the route type are dropped.
 */
package com.google.android.youtube.app.remote;

import android.media.MediaRouter;

/**
 * Passes the user's route picks to the route manager.
 */
final class RouteSelectionListener extends MediaRouter.SimpleCallback {
  final MediaRouteManager manager;

  RouteSelectionListener(MediaRouteManager manager) {
    this.manager = manager;
  }

  @Override
  public void onRouteSelected(MediaRouter router, int type, MediaRouter.RouteInfo route) {
    manager.onRouteSelected(route);
  }

  @Override
  public void onRouteUnselected(MediaRouter router, int type, MediaRouter.RouteInfo route) {
    manager.onRouteUnselected(route);
  }
}
