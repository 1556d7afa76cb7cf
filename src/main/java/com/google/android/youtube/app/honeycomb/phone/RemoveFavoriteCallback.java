/*
 * Completes a favorite-removal request. On success it removes the video from the activity's
 * favorites and shows a long confirmation toast. On failure it passes the exception to the
 * activity's error helper and leaves the list unchanged.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.widget.Toast;

import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.core.utils.Util;
import com.google.androud.youtube.R;

final class RemoveFavoriteCallback implements Callback {

  final MyFavoritesActivity activity;
  final Video video;

  RemoveFavoriteCallback(MyFavoritesActivity activity, Video video) {
    this.activity = activity;
    this.video = video;
  }

  @Override
  public final void onError(Object request, Exception exception) {
    activity.errorHelper.showError(exception);
  }

  @Override
  public final void onResponse(Object request, Object gDataResponse) {
    activity.favorites.remove(video);
    Util.showToast(activity, R.string.remove_favorite_done, Toast.LENGTH_LONG);
  }
}
