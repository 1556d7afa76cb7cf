package com.google.android.youtube.app.adapter;

import android.view.View;

/**
 * Gives a view when asked.
 */
public interface ViewSource {
  /**
   * @param position The position of the object.
   * @return A view for the object at the given position.
   */
  View getView(int position);

  /**
   * @return Whether the object is ready.
   */
  boolean isReady();
}
