/*
 * Deletes the playlist that MyPlaylistsActivity has selected once the user is signed in. The
 * delete request is sent with the user's credentials, and its result goes to the supplied
 * callback.
 */
package com.google.android.youtube.app.honeycomb.phone;

import com.google.android.youtube.core.ErrorHelper;
import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.model.UserAuth;
import com.google.android.youtube.core.ui.AuthCallback;

final class DeletePlaylistAuthCallback extends AuthCallback {

  final MyPlaylistsActivity activity;
  final Callback callback;

  DeletePlaylistAuthCallback(MyPlaylistsActivity activity, ErrorHelper errorHandler, Callback callback) {
    super(errorHandler);
    this.activity = activity;
    this.callback = callback;
  }

  @Override
  public final void onAuthenticated(UserAuth userAuth) {
    // selectedPlaylist is read when authentication completes, so it must still hold the target
    // playlist at that point.
    activity.apiClient.deleteUriAuth(activity.selectedPlaylist.editUri, userAuth, callback);
  }
}
