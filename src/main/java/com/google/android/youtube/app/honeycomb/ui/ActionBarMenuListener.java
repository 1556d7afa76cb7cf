package com.google.android.youtube.app.honeycomb.ui;

/**
 * What an {@link ActionBarMenuHelper} tells its screen.
 */
public interface ActionBarMenuListener {

  /**
   * The search box opened (true) or closed (false): while it is open the screen keeps its
   * controls shown.
   */
  void onControlsLocked(boolean locked);
}
