/*
 * Finds or inflates a row's menu anchor once, at construction. Each bind then attaches the given
 * item or video to that anchor, so the shared menu knows which item the anchor opens.
 */
package com.google.android.youtube.app.adapter;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import com.google.android.youtube.app.ui.ContextualMenu;
import com.google.android.youtube.core.model.Video;
import com.google.androud.youtube.R;

/**
 * Attaches a row's item to its menu anchor, R.id.contextual_menu_anchor or the view inflated from
 * R.id.contextual_menu_anchor_stub. In queue mode a long press on the row opens the menu too.
 */
public final class ContextualVideoRenderer implements ViewBinder {

  private final ContextualMenu menu;
  private final View view;
  private final ImageView anchor;

  ContextualVideoRenderer(ContextualMenu menu, View view) {
    this.menu = menu;
    this.view = view;
    ImageView anchor = (ImageView) view.findViewById(R.id.contextual_menu_anchor);
    // The layout must hold either the anchor or the stub; when the anchor is missing, the stub is
    // inflated and its view becomes the anchor.
    this.anchor = anchor != null ? anchor
        : (ImageView) ((ViewStub) view.findViewById(R.id.contextual_menu_anchor_stub)).inflate();
  }

  @Override
  public View bindView(int position, Object item) {
    menu.attachToView(anchor, item);
    // Returns the anchor rather than the row as the bound view.
    return anchor;
  }

  public void bindVideo(Video video) {
    menu.attachToView(anchor, video);
  }

  public void setQueueMode(boolean queueMode) {
    // Turning queue mode off clears both the listener and long-clickability, so the row no longer
    // takes long presses.
    view.setOnLongClickListener(queueMode ? new AnchorLongClickListener(anchor) : null);
    view.setLongClickable(queueMode);
  }
}
