/*
 * Wraps a ContextualMenu and hands it each row's more button together with that row's playlist.
 */
package com.google.android.youtube.app.ui;

import android.widget.ImageView;

import com.google.android.youtube.core.model.Playlist;
import com.google.android.youtube.core.utils.Preconditions;

/**
 * Makes the "more" button of a playlist row open the playlist's menu.
 */
public final class ToolbarHelper {

  private final ContextualMenu menu;

  public ToolbarHelper(ContextualMenu menu) {
    // A missing menu fails here at construction, rather than at the first bind.
    this.menu = Preconditions.checkNotNull(menu, "menu can't be null");
  }

  /**
   * The menu's callback gets the playlist with the picked item.
   */
  public void bind(ImageView more, Playlist playlist) {
    menu.attachToView(more, playlist);
  }
}
