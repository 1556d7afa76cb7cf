/*
 * Gives each row a ContextualVideoRenderer over its view. All of them share the one menu passed
 * in, which is attached to the item of the row whose anchor is bound.
 */
package com.google.android.youtube.app.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.youtube.app.ui.ContextualMenu;
import com.google.android.youtube.core.utils.Preconditions;

/**
 * Makes the menu anchor of each row open the one shared menu for the row's item.
 */
public class ContextualMenuRenderer extends BaseRendererFactory {

  private final ContextualMenu menu;

  public ContextualMenuRenderer(ContextualMenu menu) {
    this.menu = Preconditions.checkNotNull(menu, "menu cannot be null");
  }

  @Override
  public ViewBinder createRenderer(View view, ViewGroup root) {
    // The root argument is not used; the row view alone is enough to find its anchor.
    return new ContextualVideoRenderer(menu, view);
  }
}
