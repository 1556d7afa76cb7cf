package com.google.android.youtube.app.compat;

/**
 * What the {@link SupportActionBar} tells its screen.
 */
public interface ActionBarCallbacks {

  /**
   * The action bar's menu opened (true) or closed (false): while it is open the screen keeps its
   * controls shown.
   */
  void onControlsLocked(boolean locked);
}
