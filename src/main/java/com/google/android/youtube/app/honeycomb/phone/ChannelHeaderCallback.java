/*
 * One callback serves two requests. The profile fetch returns a UserProfile, which sets the screen
 * title and the header text and then starts the avatar request with this same callback. The avatar
 * request's response is taken as a Bitmap and shown.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.graphics.Bitmap;

import com.google.android.youtube.core.async.ActivityCallback;
import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.async.GDataRequest;
import com.google.android.youtube.core.model.UserProfile;

/**
 * Fills the channel screen's header: the loaded profile gives the name and the avatar to load,
 * the loaded avatar is shown.
 */
final class ChannelHeaderCallback implements Callback {

  final ChannelActivity activity;

  ChannelHeaderCallback(ChannelActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResponse(Object request, Object response) {
    // Any response that is not a profile must be the avatar Bitmap; only the avatar request below
    // sends one.
    if (response instanceof UserProfile) {
      UserProfile profile = (UserProfile) response;
      activity.setTitle(profile.displayUsername);
      activity.titleView.setText(profile.displayUsername);
      // A profile without a thumbnail sends no avatar request, so the avatar view stays empty.
      if (profile.thumbnailUri != null) {
        activity.uriRequester.sendImpressionBeacon(profile.thumbnailUri,
            ActivityCallback.create(activity, this));
      }
    } else {
      activity.avatarView.setImageBitmap((Bitmap) response);
    }
  }

  @Override
  public final void onError(Object request, Exception exception) {
    // A profile that failed to load is told; an avatar that failed just stays empty.
    if (request instanceof GDataRequest) {
      activity.errorHelper.showError(exception);
    }
  }
}
