package com.google.android.youtube.core.ui;

import com.google.android.youtube.core.ErrorHelper;
import com.google.android.youtube.core.async.AuthCallback;
import com.google.android.youtube.core.utils.Preconditions;

/**
 * A sign-in callback that shows sign-in errors to the user. Overrides call super.
 */
public abstract class DefaultAuthCallback implements AuthCallback {

  private final ErrorHelper errorHelper;

  protected DefaultAuthCallback(ErrorHelper errorHelper) {
    this.errorHelper = Preconditions.checkNotNull(errorHelper, "errorHelper cannot be null");
  }

  /** The user declined to sign in: nothing to show. */
  @Override
  public void onNotAuthenticated() {
  }

  @Override
  public void onAuthenticationError(String accountName, Exception exception) {
    errorHelper.showError(exception);
  }
}
