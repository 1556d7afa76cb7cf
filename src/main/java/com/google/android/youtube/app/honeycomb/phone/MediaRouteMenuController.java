/*
 * Keeps the action bar's route-picker entries in step with playback state and the available media
 * routes. attachMenu finds three menu items and sends their clicks, and clicks on the route
 * buttons' action views, to showRoutePicker. onUpdateVisibility can do more than clear the action
 * view only after attachMenu has run. The playback callbacks and both setters each record a flag
 * and call the inherited updateVisibility. onUpdateVisibility combines those flags with the
 * visible argument it receives, picks which of the three items to show, and tells the registered
 * ActiveViewListener when the visible route button changes.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.app.MediaRouteButton;
import android.content.Context;
import android.media.MediaRouter;
import android.view.View;

import com.google.android.youtube.app.compat.CompatMenu;
import com.google.android.youtube.app.compat.CompatMenuItem;
import com.google.android.youtube.app.compat.OnCompatMenuItemClickListener;
import com.google.android.youtube.app.honeycomb.ui.PlaybackListener;
import com.google.android.youtube.app.remote.MediaRouteManager;
import com.google.android.youtube.core.utils.Preconditions;
import com.google.android.youtube.mediaroute.MediaRouteController;
import com.google.androud.youtube.R;

import java.util.Set;

/**
 * Takes care of programmatically manipulating the different cast icons
 */
public final class MediaRouteMenuController extends MediaRouteController implements
    OnCompatMenuItemClickListener, View.OnClickListener, PlaybackListener {

  private final MediaRouteManager routeManager;
  private CompatMenuItem mediaRouteItem;
  private CompatMenuItem castItem;
  private CompatMenuItem overflowItem;
  private MediaRouter pickerMedia;
  private ActiveViewListener pickerListener;
  private boolean playing = false;
  private boolean routeVisible = true;
  /**
   * When true, showMediaRoute is false whatever the other flags are, so of the three items only
   * the overflow item can show.
   */
  private boolean forceShow = false;
  /**
   * The route button's action view last reported to pickerListener, or null when no route button
   * is shown. It is compared by reference to detect changes.
   */
  private View actionView;

  public MediaRouteMenuController(Context context, MediaRouteManager routeManager) {
    super(context, 8388609);
    this.routeManager =
        Preconditions.checkNotNull(routeManager,
            "mediaRouteManager can not be null");
    pickerMedia = (MediaRouter) context.getSystemService(Context.MEDIA_ROUTER_SERVICE);
  }

  /**
   * Both route items' action views are cast to MediaRouteButton, so the menu must give them that
   * action view class. Each found item is used right away.
   */
  public final void attachMenu(CompatMenu menu) {
    mediaRouteItem = menu.findItem(R.id.menu_media_route);
    mediaRouteItem.setOnMenuItemClickListener(this);
    ((MediaRouteButton) mediaRouteItem.getActionView()).setRouteTypes(8388609);
    // Clicks on the button itself also open the picker, through onClick.
    mediaRouteItem.getActionView().setOnClickListener(this);

    castItem = menu.findItem(R.id.menu_cast);
    castItem.setOnMenuItemClickListener(this);
    ((MediaRouteButton) castItem.getActionView()).setRouteTypes(8388609);
    castItem.getActionView().setOnClickListener(this);

    overflowItem = menu.findItem(R.id.menu_media_route_overflow);
    // Only the overflow item's menu click is wired; no action-view listener is set for it.
    overflowItem.setOnMenuItemClickListener(this);
  }

  /**
   * All three items open the same picker, so the item argument is ignored and every click is
   * reported as handled.
   */
  @Override
  public final boolean onMenuItemClick(CompatMenuItem compatMenuItem) {
    showRoutePicker();
    return true;
  }

  /**
   * The action-bar route buttons open the route picker too.
   */
  @Override
  public final void onClick(View view) {
    showRoutePicker();
  }

  @Override
  public final void onResumed() {
    playing = true;
    updateVisibility();
  }

  @Override
  public final void onPaused() {
    playing = false;
    updateVisibility();
  }

  public final void setForceShow(boolean forceShow) {
    this.forceShow = forceShow;
    updateVisibility();
  }

  public final void setRouteVisible(boolean routeVisible) {
    this.routeVisible = routeVisible;
    updateVisibility();
  }

  public final View getActionView() {
    return actionView;
  }

  public final void setPickerListener(ActiveViewListener pickerListener) {
    this.pickerListener = pickerListener;
  }

  @Override
  protected final void onUpdateVisibility(boolean visible) {
    // Both of these references are set only by attachMenu.
    if (mediaRouteItem != null && overflowItem != null) {
      // Example: playing=true, routeVisible=true and forceShow=false give (false || false) && true
      // = false, so the overflow item shows. After onPaused sets playing=false, the result becomes
      // true and a route button shows instead.
      boolean showMediaRoute = (!playing || !routeVisible) && !forceShow;
      Set allRoutes = getRoutes();

      // with exactly one route besides the manager's own route, the cast icon is shown
      boolean showCastIcon = allRoutes.size() == 2
          && allRoutes.contains(routeManager.getLocalRoute())
          && getActiveRouteCount() <= 1;

      // For any state, at most one of the three items is visible and enabled: the route item, the
      // cast item or the overflow item. None is shown when visible is false.
      mediaRouteItem.setVisible(showMediaRoute && visible && !showCastIcon);
      mediaRouteItem.setEnabled(showMediaRoute && visible && !showCastIcon);
      overflowItem.setVisible(!showMediaRoute && visible);
      overflowItem.setEnabled(!showMediaRoute && visible);
      castItem.setVisible(showMediaRoute && visible && showCastIcon);
      castItem.setEnabled(showMediaRoute && visible && showCastIcon);

      // Only a shown route button becomes the active view. When the overflow item shows,
      // actionView becomes null.
      View newActionView = null;
      if (showMediaRoute && visible) {
        newActionView = showCastIcon ? castItem.getActionView() : mediaRouteItem.getActionView();
      }
      View oldActionView = actionView;
      actionView = newActionView;
      // The listener is called only on a real change, including a change to null when the buttons
      // hide. With no listener set, the new value is still stored.
      if (newActionView != oldActionView && pickerListener != null) {
        pickerListener.onActiveViewChanged(newActionView);
      }
    } else {
      // attachMenu() was not called
      actionView = null;
    }
  }
}
