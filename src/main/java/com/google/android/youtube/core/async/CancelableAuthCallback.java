/*
 * Wraps an auth callback so a caller that has gone away can stop results still in flight. After
 * cancel, every outcome is dropped and the target is never called again.
 */
package com.google.android.youtube.core.async;

import com.google.android.youtube.core.model.UserAuth;

/**
 * Forwards the outcome of a sign-in until cancelled; after cancel() it is dropped.
 */
public final class CancelableAuthCallback implements AuthCallback {

  private final AuthCallback target;
  /**
   * Volatile, so a cancel made on one thread is seen by a delivery on another.
   */
  private volatile boolean canceled;

  public CancelableAuthCallback(AuthCallback target) {
    this.target = target;
  }

  public void cancel() {
    canceled = true;
  }

  @Override
  public void onAuthenticated(UserAuth userAuth) {
    if (!canceled) {
      target.onAuthenticated(userAuth);
    }
  }

  @Override
  public void onNotAuthenticated() {
    if (!canceled) {
      target.onNotAuthenticated();
    }
  }

  @Override
  public void onAuthenticationError(String accountName, Exception exception) {
    if (!canceled) {
      target.onAuthenticationError(accountName, exception);
    }
  }
}
