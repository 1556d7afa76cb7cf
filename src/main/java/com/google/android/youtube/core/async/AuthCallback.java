/*
 * Lets the sign-in flow report success with the user's auth, no sign-in, or a failure that names
 * the account.
 */
package com.google.android.youtube.core.async;

import com.google.android.youtube.core.model.UserAuth;

/**
 * Receives the outcome of a sign-in: exactly one of the three methods is called.
 */
public interface AuthCallback {

  void onAuthenticated(UserAuth userAuth);

  /**
   * No account is signed in, or the user cancelled the sign-in.
   */
  void onNotAuthenticated();

  void onAuthenticationError(String accountName, Exception exception);
}
