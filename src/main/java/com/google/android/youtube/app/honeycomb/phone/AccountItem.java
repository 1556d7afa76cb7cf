package com.google.android.youtube.app.honeycomb.phone;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.google.android.youtube.core.async.ActivityCallback;
import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.model.UserAuth;
import com.google.android.youtube.core.model.UserProfile;
import com.google.androud.youtube.R;

/**
 * The guide's row of the signed-in account: the account's name until the user's profile gives
 * the display name and the avatar.
 */
final class AccountItem extends GuideItemHolder implements Callback {

  private final YouTubeActivity activity;

  AccountItem(GuideLayer host, YouTubeActivity activity, UserAuth userAuth) {
    super(host);
    this.activity = activity;
    titleView.setText(userAuth.accountName);
    thumbnailView.setImageResource(R.drawable.ic_drawer_signin);
    if (!TextUtils.isEmpty(userAuth.username)) {
      host.client.fetchUri(host.client.getRequestFactory().path(
          "feeds/api/users/" + userAuth.username), ActivityCallback.create(activity, this));
    }
  }

  @Override
  public final View getView(int position) {
    GuideLayer.styleGuideItem(host, itemView, titleView, "ACCOUNT");
    return itemView;
  }

  @Override
  public final void onResponse(Object request, Object response) {
    if (response instanceof UserProfile) {
      UserProfile profile = (UserProfile) response;
      titleView.setText(profile.displayUsername);
      host.uriRequester.sendImpressionBeacon(profile.thumbnailUri,
          ActivityCallback.create(activity, this));
    } else if (response instanceof Bitmap) {
      thumbnailView.setImageBitmap((Bitmap) response);
    }
  }

  @Override
  public final void onError(Object request, Exception exception) {
    // The account's name and the default icon stay.
  }
}
