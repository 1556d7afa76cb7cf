/*
 * The route picker builds this with the list it showed. The clicked position indexes straight into
 * that list, and the route at that position is selected for the controller's types.
 */
package com.google.android.youtube.mediaroute;

import android.content.DialogInterface;
import android.media.MediaRouter;

import java.util.List;

/**
 * Selects the route the user picked in the route picker.
 */
final class RoutePickListener implements DialogInterface.OnClickListener {

  private final MediaRouter mediaRouter;
  private final int routeTypes;
  private final List routes;

  RoutePickListener(MediaRouter mediaRouter, int routeTypes, List routes) {
    this.mediaRouter = mediaRouter;
    this.routeTypes = routeTypes;
    this.routes = routes;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    mediaRouter.selectRoute(routeTypes, (MediaRouter.RouteInfo) routes.get(which));
  }
}
