package com.google.android.youtube.app.ui;

/**
 * An entity that can be refreshed.
 */
public interface Refreshable {

  /**
   * Called when the content should be reloaded.
   */
  void onRefresh();

}
