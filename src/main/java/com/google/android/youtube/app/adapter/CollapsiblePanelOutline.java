/*
 * Makes an inflated heading view the switch for an ItemAdapter body. A tap flips the body's
 * visibility, and an OutlineObserver registered on the body calls onChildChanged, so the chevron
 * follows the body however its visibility changed. The heading renderer passed in goes to
 * setRenderer.
 */
package com.google.android.youtube.app.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.android.youtube.core.adapter.ItemAdapter;
import com.google.android.youtube.core.adapter.OutlineObserver;
import com.google.android.youtube.core.adapter.ViewRenderer;
import com.google.android.youtube.core.utils.Preconditions;
import com.google.androud.youtube.R;

/**
 * The heading row of a section: its title with a chevron. A tap shows or hides the body; the
 * chevron points up while the body is shown.
 */
public final class CollapsiblePanelOutline extends InflatedViewRenderer
    implements View.OnClickListener {

  private final ItemAdapter body;
  private final TextView titleView;

  /**
   * @param headingLayoutId a layout holding a TextView with id title
   */
  public CollapsiblePanelOutline(Activity activity, ViewRenderer headingRenderer, String title,
      int headingLayoutId, ItemAdapter body) {
    // Inflated without a parent, so the root's layout parameters from the layout file are not
    // applied.
    super(activity.getLayoutInflater().inflate(headingLayoutId, null));
    this.body = Preconditions.checkNotNull(body, "body cannot be null");
    titleView = (TextView) getView().findViewById(R.id.title);
    titleView.setText(title);
    setRenderer(headingRenderer);
    getView().setOnClickListener(this);
    // After this, the chevron is updated only through onChildChanged; the call below sets it once
    // from the body's starting state.
    body.registerObserver(new OutlineObserver(this));
    updateChevron();
  }

  public void setTitle(String title) {
    titleView.setText(title);
  }

  @Override
  public void onClick(View view) {
    // Only flips the body; the chevron changes when the body reports the change back through its
    // observer.
    body.setVisible(!body.isVisible());
  }

  /** The body was shown or hidden, here or by its owner. */
  @Override
  protected void onChildChanged() {
    updateChevron();
  }

  private void updateChevron() {
    int resId = body.isVisible() ? R.drawable.ic_chevron_up : R.drawable.ic_chevron_down;
    // Puts the chevron at the end of the title and clears any other compound drawables on it.
    titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
  }
}
