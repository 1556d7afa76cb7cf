/*
 * Context-menu callback for removing from history. When the selected id equals the value stored as
 * position, it logs a "RemoveFromHistory" event and starts removal of the Video passed as arg.
 */
package com.google.android.youtube.app.honeycomb.phone;

import com.google.android.youtube.app.ui.ContextualMenuCallback;
import com.google.android.youtube.core.model.Video;

final class WatchHistoryRemover implements ContextualMenuCallback {

  final WatchHistoryActivity activity;
  final int position;

  WatchHistoryRemover(WatchHistoryActivity activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  @Override
  public boolean onItemSelected(int itemSelectedId, Object arg) {
    Video video = (Video) arg;
    if (itemSelectedId == position) {
      activity.getAnalytics().trackEvent("RemoveFromHistory");
      WatchHistoryActivity.removeFromHistory(activity, video);
      return true;
    }
    // Any other id returns false, reporting the selection as not handled here.
    return false;
  }

}
