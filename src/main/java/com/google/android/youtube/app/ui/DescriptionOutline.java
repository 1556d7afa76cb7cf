/*
 * Builds the video description section as a composite of a collapsible heading, an inflated body
 * that holds a TextView, and a separator. create inflates the body first and hands that same
 * instance both to the heading and to the constructor, so the heading's toggle and setExpanded act
 * on one view. setDescription shows the whole section only when the text has visible characters.
 */
package com.google.android.youtube.app.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.youtube.app.adapter.CollapsiblePanelOutline;
import com.google.android.youtube.app.adapter.InflatedViewRenderer;
import com.google.android.youtube.core.adapter.CompositeOutline;
import com.google.android.youtube.core.utils.Preconditions;
import com.google.androud.youtube.R;

/**
 * An outline for the video description.
 */
public final class DescriptionOutline extends CompositeOutline {

  private final TextView descriptionView;
  private InflatedViewRenderer bodyOutline;

  public static DescriptionOutline create(Activity activity) {
    InflatedViewRenderer bodyOutline = InflatedViewRenderer.inflate(activity.getLayoutInflater(),
        R.layout.description);

    CollapsiblePanelOutline headingRenderer = new CollapsiblePanelOutline(activity,
        SectionStyles.HEADING,
        activity.getString(R.string.description),
        R.layout.collapsible_panel_heading_land,
        bodyOutline);

    return new DescriptionOutline(activity, headingRenderer, bodyOutline);
  }

  private DescriptionOutline(Activity activity, CollapsiblePanelOutline headingRenderer,
      InflatedViewRenderer bodyOutline) {
    // The child order passed here is the display order: heading, then body, then separator.
    super(headingRenderer, bodyOutline, InflatedViewRenderer.inflate(activity.getLayoutInflater(),
        R.layout.watch_section_separator_land));
    this.bodyOutline = Preconditions.checkNotNull(bodyOutline,
        "bodyOutline cannot be null");
    // The body layout's root must be a FrameLayout containing a view with id description,
    // otherwise the cast or the later setText call fails.
    descriptionView = (TextView) ((FrameLayout) bodyOutline.getView()).findViewById(
        R.id.description);
  }

  @Override
  public boolean isItemEnabled(int position) {
    return false;
  }

  public void setDescription(String description) {
    descriptionView.setText(description);
    // The text is set in every case, but a null, empty or all-whitespace description such as "   "
    // trims to length 0 and hides the section.
    if ((description != null) && (TextUtils.getTrimmedLength(description) > 0)) {
      setVisible(true);
    } else {
      setVisible(false);
    }
  }

  public void setExpanded(boolean expanded) {
    // Only the body is toggled; the heading stays visible.
    bodyOutline.setVisible(expanded);
  }
}
