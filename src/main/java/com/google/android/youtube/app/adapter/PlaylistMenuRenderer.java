/*
 * A contextual menu renderer for playlist rows that only passes the menu to its base class.
 */
package com.google.android.youtube.app.adapter;

import com.google.android.youtube.app.ui.ContextualMenu;

/**
 * The menu anchor of playlist rows: the menu's callback gets the row's playlist.
 */
public final class PlaylistMenuRenderer extends ContextualMenuRenderer {

  public PlaylistMenuRenderer(ContextualMenu menu) {
    super(menu);
  }
}
