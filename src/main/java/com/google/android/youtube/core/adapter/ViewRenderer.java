/*
 * Gives row views one background colour and equal left and right padding, keeping their top and
 * bottom padding.
 */
package com.google.android.youtube.core.adapter;

import android.view.View;

/**
 * A row style: a background colour and a horizontal padding.
 */
public final class ViewRenderer implements ItemRendererFactory {

  private final int backgroundColor;
  private final int paddingDp;

  public ViewRenderer(int backgroundColor, int paddingDp) {
    this.backgroundColor = backgroundColor;
    this.paddingDp = paddingDp;
  }

  @Override
  public void render(View view) {
    view.setBackgroundColor(backgroundColor);
    // Converts dp to pixels with the screen density: 8 dp at density 1.5 give 12 px.
    int padding = Math.round(paddingDp * view.getResources().getDisplayMetrics().density);
    view.setPadding(padding, view.getPaddingTop(), padding, view.getPaddingBottom());
  }
}
