/*
 * Supplies the two non-success outcomes of the async AuthCallback and leaves the success case to
 * subclasses.
 */
package com.google.android.youtube.core.ui;

import com.google.android.youtube.core.ErrorHelper;
import com.google.android.youtube.core.utils.Preconditions;

/**
 * A sign-in callback for an action the user asked for: subclasses act in onAuthenticated, a
 * failed sign-in shows its error and a declined one does nothing.
 */
public abstract class AuthCallback implements com.google.android.youtube.core.async.AuthCallback {

  protected final ErrorHelper errorHelper;

  protected AuthCallback(ErrorHelper errorHelper) {
    // Null is refused at construction, so onAuthenticationError always has a helper to show the
    // error with.
    this.errorHelper = Preconditions.checkNotNull(errorHelper, "errorHelper can't be null");
  }

  @Override
  public void onNotAuthenticated() {
    // The user chose not to sign in, so the action is dropped.
  }

  @Override
  public void onAuthenticationError(String accountName, Exception exception) {
    // Only the exception is shown, not the account name.
    errorHelper.showError(exception);
  }
}
