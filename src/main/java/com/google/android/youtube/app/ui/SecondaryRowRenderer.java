/*
 * Wraps an already inflated view as a renderer and applies the given style to it at construction.
 */
package com.google.android.youtube.app.ui;

import android.view.View;

import com.google.android.youtube.app.adapter.InflatedViewRenderer;
import com.google.android.youtube.core.adapter.ViewRenderer;

/**
 * A fixed row in a section's secondary style.
 */
final class SecondaryRowRenderer extends InflatedViewRenderer {

  SecondaryRowRenderer(View view, ViewRenderer style) {
    super(view);
    setRenderer(style);
  }
}
