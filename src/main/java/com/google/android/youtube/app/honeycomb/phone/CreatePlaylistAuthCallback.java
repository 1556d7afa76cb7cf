/*
 * Runs once the user is authenticated for playlist creation. It records a CreatePlaylist analytics
 * event and then opens the activity's create-playlist dialog. The error helper is handed to the
 * base class.
 */
package com.google.android.youtube.app.honeycomb.phone;

import com.google.android.youtube.core.ErrorHelper;
import com.google.android.youtube.core.model.UserAuth;
import com.google.android.youtube.core.ui.AuthCallback;

final class CreatePlaylistAuthCallback extends AuthCallback {

  final MyPlaylistsActivity activity;

  CreatePlaylistAuthCallback(MyPlaylistsActivity activity, ErrorHelper errorHelper) {
    super(errorHelper);
    this.activity = activity;
  }

  @Override
  public final void onAuthenticated(UserAuth userAuth) {
    activity.getAnalytics().trackEvent("CreatePlaylist");
    activity.showDialog(MyPlaylistsActivity.CREATE_PLAYLIST_DIALOG);
  }
}
