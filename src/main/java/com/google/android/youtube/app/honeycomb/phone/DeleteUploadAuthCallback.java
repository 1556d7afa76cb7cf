/*
 * Deletes the video that MyUploadsActivity has selected once the user is signed in. The delete
 * request is sent with the user's credentials to that video's edit URI, and its result goes to the
 * supplied callback.
 */
package com.google.android.youtube.app.honeycomb.phone;

import com.google.android.youtube.core.ErrorHelper;
import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.model.UserAuth;
import com.google.android.youtube.core.ui.AuthCallback;

final class DeleteUploadAuthCallback extends AuthCallback {

  final MyUploadsActivity activity;
  final Callback callback;

  DeleteUploadAuthCallback(MyUploadsActivity activity, ErrorHelper errorHandler, Callback callback) {
    super(errorHandler);
    this.activity = activity;
    this.callback = callback;
  }

  @Override
  public final void onAuthenticated(UserAuth userAuth) {
    activity.apiClient.deleteUriAuth(activity.selectedVideo.editUri, userAuth, callback);
  }
}
