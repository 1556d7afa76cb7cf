package com.google.android.youtube.app.compat;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * The activity's action bar.
 */
public final class SupportActionBar {

  private final ActionBar actionBar;

  public SupportActionBar(ActionBar actionBar) {
    this.actionBar = actionBar;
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
