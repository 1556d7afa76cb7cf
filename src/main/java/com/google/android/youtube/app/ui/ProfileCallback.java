/*
 * Handles the result of fetching the video owner's profile for a VideoInfoPresenter, reading its
 * package-visible fields directly. On success it starts the avatar image fetch, which reports to
 * the presenter's thumbnailCallback, and gives the profile to the subscribe helper. On failure it
 * logs, hides the subscribe button and shows the missing-avatar drawable.
 */
package com.google.android.youtube.app.ui;

import android.graphics.BitmapFactory;
import android.view.View;

import com.google.android.youtube.core.L;
import com.google.android.youtube.core.async.ActivityCallback;
import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.model.UserProfile;
import com.google.androud.youtube.R;

/**
 * Listener of {@code YouTubeApi.fetchUri} that receives the
 * {@code UserProfile} corresponding to the owner of the
 * video.
 */
final class ProfileCallback implements Callback {

  final VideoInfoPresenter videoInfo;

  ProfileCallback(VideoInfoPresenter videoInfo) {
    this.videoInfo = videoInfo;
  }

  @Override
  public void onError(Object request, Exception exception) {
    L.error("Error retrieving user profile", exception);
    // The subscribe button exists only in some layouts, so it is null-checked.
    if (videoInfo.subscribeButton != null) {
      videoInfo.subscribeButton.setVisibility(View.GONE);
    }
    videoInfo.avatar.setImageBitmap(BitmapFactory.decodeResource(
        videoInfo.activity.getResources(), R.drawable.missing_avatar));
  }

  @Override
  public void onResponse(Object request, Object response) {
    UserProfile userProfile = (UserProfile) response;
    // With no thumbnail URI, the avatar view is left untouched.
    if (userProfile.thumbnailUri != null) {
      videoInfo.imageClient.sendImpressionBeacon(userProfile.thumbnailUri,
          ActivityCallback.create(videoInfo.activity, videoInfo.thumbnailCallback));
    }
    if (videoInfo.subscribeHelper != null) {
      videoInfo.subscribeHelper.setProfile(userProfile);
      // The button becomes visible only once the helper holds the profile; without a helper it
      // stays as it is.
      if (videoInfo.subscribeButton != null) {
        videoInfo.subscribeButton.setVisibility(View.VISIBLE);
      }
    }
  }
}
