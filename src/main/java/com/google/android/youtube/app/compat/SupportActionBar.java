/*
 * Wraps a platform ActionBar. Display calls go straight through, and menu open and close events
 * are adapted to an ActionBarCallbacks. The only state kept is the one MenuVisibilityListener
 * currently registered, so setCallbacks can detach it before attaching a replacement.
 */
package com.google.android.youtube.app.compat;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * The activity's action bar.
 */
public final class SupportActionBar {

  private final ActionBar actionBar;
  /**
   * Null until setCallbacks first runs; after that it is the single listener registered on the
   * action bar.
   */
  private MenuVisibilityListener menuVisibilityListener;

  public SupportActionBar(ActionBar actionBar) {
    this.actionBar = actionBar;
  }

  /**
   * Has the callbacks told when the action bar's menu opens and closes, in place of earlier ones.
   */
  public void setCallbacks(ActionBarCallbacks callbacks) {
    // Removing the previous listener first stops earlier callbacks from receiving events; without
    // it, every call would stack another listener on the bar.
    if (menuVisibilityListener != null) {
      actionBar.removeOnMenuVisibilityListener(menuVisibilityListener);
    }
    menuVisibilityListener = new MenuVisibilityListener(callbacks);
    actionBar.addOnMenuVisibilityListener(menuVisibilityListener);
  }

  public void setDisplayHomeAsUpEnabled(boolean enabled) {
    actionBar.setDisplayHomeAsUpEnabled(enabled);
  }

  public void setCustomViewEnabled(boolean enabled) {
    actionBar.setDisplayShowCustomEnabled(enabled);
  }

  public void setCustomView(View view) {
    actionBar.setCustomView(view);
  }

  public boolean isShowing() {
    return actionBar.isShowing();
  }

  public void show() {
    actionBar.show();
  }

  public void hide() {
    actionBar.hide();
  }

  public void setBackgroundDrawable(Drawable drawable) {
    actionBar.setBackgroundDrawable(drawable);
  }
}
