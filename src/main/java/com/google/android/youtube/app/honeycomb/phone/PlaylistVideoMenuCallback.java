/*
 * Routes the remove action of a playlist row's menu to PlaylistActivity.removeVideo, with the
 * row's item cast to Video.
 */
package com.google.android.youtube.app.honeycomb.phone;

import com.google.android.youtube.app.ui.ContextualMenuCallback;
import com.google.android.youtube.core.model.Video;

/**
 * Context menu handler for a video of a playlist; position is the action id that removes it from
 * the playlist. Ignored while the list is disabled.
 */
final class PlaylistVideoMenuCallback implements ContextualMenuCallback {

  final PlaylistActivity activity;
  /**
   * Holds the action id that menu.addItem returned for the remove item.
   */
  final int position;

  PlaylistVideoMenuCallback(PlaylistActivity activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  @Override
  public final boolean onItemSelected(int actionId, Object item) {
    if (actionId == position && activity.listHelper.isEnabled()) {
      activity.removeVideo((Video) item);
      return true;
    }
    // Any other id, or a disabled list, reports the action as not handled.
    return false;
  }
}
