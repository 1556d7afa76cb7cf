/*
 * Handles a contextual-menu choice on a favorite video. When the chosen action id equals the
 * stored position, it logs an Unfavorite event, asks the activity to remove the video and reports
 * the choice handled. Any other id returns false.
 */
package com.google.android.youtube.app.honeycomb.phone;

import com.google.android.youtube.app.ui.ContextualMenuCallback;
import com.google.android.youtube.core.model.Video;

final class FavoriteMenuCallback implements ContextualMenuCallback {
  final int position;
  final MyFavoritesActivity activity;

  FavoriteMenuCallback(MyFavoritesActivity activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  @Override
  public final boolean onItemSelected(int actionId, Object item) {
    Video video = (Video) item;
    if (actionId == position) {
      activity.getAnalytics().trackEvent("Unfavorite");
      MyFavoritesActivity.removeFavorite(activity, video);
      return true;
    }
    return false;
  }
}
