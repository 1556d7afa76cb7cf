/*
 * Holds one guide row's views and updates them from a UserProfile. The title can switch to the
 * profile's display name. The avatar is requested through the host's uri requester with this
 * object as the callback, and the returned bitmap replaces the placeholder icon. If the host
 * already has a profile when the row is built, it is applied at once; later profiles arrive
 * through setUserProfile.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.graphics.Bitmap;
import android.view.View;

import com.google.android.youtube.core.async.ActivityCallback;
import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.model.UserAuth;
import com.google.android.youtube.core.model.UserProfile;
import com.google.androud.youtube.R;

/**
 * A guide row that the signed-in user's profile fills in: the account's row (the account's name
 * until the profile gives the display name, and the avatar) and the feed's row (its label, with
 * the user's avatar). The guide hands the profile in through {@link UserProfileCallback}.
 */
final class AccountItem extends GuideItemHolder implements Callback {

  private final YouTubeActivity activity;
  private final String itemId;
  private final boolean showsName;

  AccountItem(GuideLayer host, YouTubeActivity activity, UserAuth userAuth) {
    // The account row uses the fixed item id ACCOUNT, starts with the account name and the sign-in
    // icon, and lets the profile replace its title.
    this(host, activity, "ACCOUNT", userAuth.accountName, R.drawable.ic_drawer_signin, true);
  }

  AccountItem(GuideLayer host, YouTubeActivity activity, String itemId, CharSequence title,
      int iconRes, boolean showsName) {
    super(host);
    this.activity = activity;
    this.itemId = itemId;
    this.showsName = showsName;
    titleView.setText(title);
    thumbnailView.setImageResource(iconRes);
    if (host.userProfile != null) {
      setUserProfile(host.userProfile);
    }
  }

  void setUserProfile(UserProfile profile) {
    // Rows built with showsName false keep their original label and take only the avatar.
    if (showsName) {
      titleView.setText(profile.displayUsername);
    }
    if (profile.thumbnailUri != null) {
      host.uriRequester.sendImpressionBeacon(profile.thumbnailUri,
          ActivityCallback.create(activity, this));
    }
  }

  @Override
  public final View getView(int position) {
    // Styling is reapplied by item id every time the list asks for the view, and the same itemView
    // is returned whatever the position.
    GuideLayer.styleGuideItem(host, itemView, titleView, itemId);
    return itemView;
  }

  @Override
  public final void onResponse(Object request, Object response) {
    thumbnailView.setImageBitmap((Bitmap) response);
  }

  @Override
  public final void onError(Object request, Exception exception) {
    // The default icon stays.
  }
}
