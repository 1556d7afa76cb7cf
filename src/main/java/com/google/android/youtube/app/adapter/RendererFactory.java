package com.google.android.youtube.app.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * {@link RendererFactory} is responsible for creating and providing {@link ViewBinder} for an
 * {@link View} to render a given data object.
 */
public interface RendererFactory {

  /**
   * Creates a {@link ViewBinder} that binds data objects to the given {@link View}.
   *
   * @param view to bind
   * @param root attached to this {@link View}
   * @return A {@link ViewBinder} for the view.
   */
  ViewBinder createRenderer(View view, ViewGroup root);

  /**
   * Takes a raw Iterable, so element types are not checked at compile time. Implementations cast
   * as they need.
   */
  void addAll(Iterable items);
}
