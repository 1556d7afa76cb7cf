/*
 * Row binder made by RendererListBuilder. It runs every binder on the same item in array order and
 * returns the first non-null view; with no binders, or only null views, it returns null.
 */
package com.google.android.youtube.app.adapter;

import android.view.View;

/**
 * Binds an item with each binder of a row in turn.
 */
final class RendererList implements ViewBinder {

  private final ViewBinder[] binders;

  RendererList(ViewBinder[] binders) {
    this.binders = binders;
  }

  /**
   * @return the view of the first binder
   */
  @Override
  public View bindView(int position, Object entry) {
    View view = null;
    for (ViewBinder binder : binders) {
      View bound = binder.bindView(position, entry);
      if (view == null) {
        view = bound;
      }
    }
    return view;
  }
}
