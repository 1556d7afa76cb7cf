package com.google.android.youtube.app.adapter;

import android.view.View;

/**
 * A simple interface that represents a binding View to a specific item.
 */
public interface ViewBinder {

  /**
   * The returned view is the one to show, and it may be a child of the view the binder was created
   * with.
   */
  View bindView(int position, Object entry);

}
