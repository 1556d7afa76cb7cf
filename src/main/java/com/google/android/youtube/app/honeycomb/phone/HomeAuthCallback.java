/*
 * Reacts to the home screen's auth check. Success needs no action. When no user is signed in, it
 * writes a user_signed_out flag to the activity's preferences and then notifies the activity. An
 * auth error is passed on along with its account name.
 */
package com.google.android.youtube.app.honeycomb.phone;

import com.google.android.youtube.app.compat.SharedPreferencesCompat;
import com.google.android.youtube.core.async.AuthCallback;
import com.google.android.youtube.core.model.UserAuth;

final class HomeAuthCallback implements AuthCallback {

  final HomeActivity activity;

  HomeAuthCallback(HomeActivity host) {
    this.activity = host;
  }

  @Override
  public final void onAuthenticated(UserAuth userAuth) {
  }

  @Override
  public final void onNotAuthenticated() {
    SharedPreferencesCompat.edit(activity.preferences).putBoolean("user_signed_out", true).apply();
    activity.onSignedOut();
  }

  @Override
  public final void onAuthenticationError(String accountName, Exception exception) {
    activity.onAuthError(accountName, exception);
  }

}
