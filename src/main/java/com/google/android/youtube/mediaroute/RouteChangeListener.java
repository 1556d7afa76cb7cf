/*
 * Forwards each MediaRouter callback that can change the route count or the selection to
 * MediaRouteController.updateVisibility, without regard to which route or type changed. Other
 * callbacks keep SimpleCallback's empty defaults. The controller recomputes its state from the
 * router on every call.
 */
package com.google.android.youtube.mediaroute;

import android.media.MediaRouter;

/**
 * Updates the route icons whenever a route comes, goes or is selected.
 */
final class RouteChangeListener extends MediaRouter.SimpleCallback {

  private final MediaRouteController controller;

  RouteChangeListener(MediaRouteController controller) {
    this.controller = controller;
  }

  @Override
  public void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo route) {
    controller.updateVisibility();
  }

  @Override
  public void onRouteRemoved(MediaRouter router, MediaRouter.RouteInfo route) {
    controller.updateVisibility();
  }

  @Override
  public void onRouteSelected(MediaRouter router, int type, MediaRouter.RouteInfo route) {
    controller.updateVisibility();
  }

  @Override
  public void onRouteUnselected(MediaRouter router, int type, MediaRouter.RouteInfo route) {
    controller.updateVisibility();
  }
}
