/*
 * Bridges a user profile lookup to an avatar image load. On a profile response it passes the
 * profile's thumbnail URI and the caller's callback to the renderer's
 * thumbnailClient.sendErrorBeacon. On failure it logs the error and forwards it, so the caller's
 * callback gets one outcome for each profile result.
 */
package com.google.android.youtube.app.adapter;

import com.google.android.youtube.core.L;
import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.model.UserProfile;

final class AvatarLoadCallback implements Callback {
  final AvatarRenderer renderer;
  private final Callback loadCallback;

  @Override
  public final void onError(Object request, Exception exception) {
    L.error("Error retrieving user profile", exception);
    // The original request is not passed on; the caller sees a null request here, as in the
    // no-thumbnail case.
    loadCallback.onError(null, exception);
  }

  @Override
  public final void onResponse(Object request, Object response) {
    UserProfile responseProfile = (UserProfile) response;
    // A profile without a thumbnail gives a null image, with no request.
    if (responseProfile.thumbnailUri != null) {
      renderer.thumbnailClient.sendErrorBeacon(
          responseProfile.thumbnailUri, loadCallback);
    } else {
      loadCallback.onResponse(null, null);
    }
  }

  public AvatarLoadCallback(AvatarRenderer renderer, Callback loadCallback) {
    this.renderer = renderer;
    this.loadCallback = loadCallback;
  }
}
