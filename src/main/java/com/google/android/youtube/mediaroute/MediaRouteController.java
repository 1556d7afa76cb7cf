/*
 * Subclasses supply onUpdateVisibility, and this class decides when to call it, based on the
 * platform MediaRouter. The constructor registers a RouteChangeListener for the route types; that
 * listener calls updateVisibility whenever a route is added, removed, selected or unselected.
 * updateVisibility counts the matching routes. showRoutePicker lists the same routes in a dialog,
 * and a RoutePickListener selects the chosen one for the same types.
 */
package com.google.android.youtube.mediaroute;

import android.app.AlertDialog;
import android.content.Context;
import android.media.MediaRouter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Follows the platform's media routes of the given types: the route icons show while there is a
 * route to pick besides this device's own, and the picker lets the user select one.
 */
public abstract class MediaRouteController {

  private final Context context;
  private final MediaRouter mediaRouter;
  private final int routeTypes;

  protected MediaRouteController(Context context, int routeTypes) {
    this.context = context;
    this.routeTypes = routeTypes;
    mediaRouter = (MediaRouter) context.getSystemService(Context.MEDIA_ROUTER_SERVICE);
    mediaRouter.addCallback(routeTypes, new RouteChangeListener(this));
  }

  /**
   * Shows or hides the route icons.
   */
  protected abstract void onUpdateVisibility(boolean visible);

  public final void updateVisibility() {
    // The set includes this device's own route, so a choice needs a second route: the device plus
    // one TV gives 2, and the icons show.
    onUpdateVisibility(getRoutes().size() > 1);
  }

  /**
   * @return the routes of this controller's types, this device's own included
   */
  protected final Set getRoutes() {
    // Set iteration order is unspecified, so the picker's order need not follow the router's index
    // order.
    Set routes = new HashSet();
    for (int i = 0; i < mediaRouter.getRouteCount(); i++) {
      MediaRouter.RouteInfo route = mediaRouter.getRouteAt(i);
      // A route matches when it supports any one of the types, not all of them.
      if ((route.getSupportedTypes() & routeTypes) != 0) {
        routes.add(route);
      }
    }
    return routes;
  }

  /**
   * @return how many of the routes are selected
   */
  protected final int getActiveRouteCount() {
    MediaRouter.RouteInfo selected = mediaRouter.getSelectedRoute(routeTypes);
    // The default route counts as not selected, so this returns 0 while playing on the device and
    // 1 once another route is chosen.
    return selected == null || selected == mediaRouter.getDefaultRoute() ? 0 : 1;
  }

  /**
   * Lists the routes by name; picking one selects it.
   */
  public final void showRoutePicker() {
    // Copying into a list fixes one order, so the dialog's positions and the listener's indices
    // refer to the same routes.
    final List routes = new ArrayList(getRoutes());
    CharSequence[] names = new CharSequence[routes.size()];
    for (int i = 0; i < names.length; i++) {
      names[i] = ((MediaRouter.RouteInfo) routes.get(i)).getName(context);
    }
    new AlertDialog.Builder(context)
        .setItems(names, new RoutePickListener(mediaRouter, routeTypes, routes))
        .show();
  }
}
