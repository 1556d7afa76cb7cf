/*
 * Builds a watch page section as a composite of a collapsible heading, the body adapter and an
 * inflated separator row. The heading is given the body so that it can show or hide it, and
 * setExpanded does the same directly.
 */
package com.google.android.youtube.app.ui;

import android.app.Activity;

import com.google.android.youtube.app.adapter.CollapsiblePanelOutline;
import com.google.android.youtube.app.adapter.InflatedViewRenderer;
import com.google.android.youtube.core.adapter.CompositeOutline;
import com.google.android.youtube.core.adapter.ItemAdapter;
import com.google.android.youtube.core.adapter.ViewRenderer;
import com.google.androud.youtube.R;

/**
 * A watch page section: a heading that shows or hides the body, the body, and a separator.
 */
abstract class PanelSection extends CompositeOutline {

  final CollapsiblePanelOutline heading;
  final ItemAdapter body;

  PanelSection(Activity activity, ViewRenderer headingRenderer, String title, ItemAdapter body) {
    this(activity, new CollapsiblePanelOutline(activity, headingRenderer, title,
        R.layout.collapsible_panel_heading, body), body);
  }

  private PanelSection(Activity activity, CollapsiblePanelOutline heading, ItemAdapter body) {
    super(heading, body,
        InflatedViewRenderer.inflate(activity.getLayoutInflater(), R.layout.watch_section_separator));
    this.heading = heading;
    this.body = body;
  }

  /** Shows or hides the body. */
  public void setExpanded(boolean expanded) {
    // Only the body changes; the heading and separator stay in place.
    body.setVisible(expanded);
  }

  /** Rows react to their own taps, not to the list's. */
  @Override
  public boolean isItemEnabled(int position) {
    return false;
  }
}
