/*
 * Receives the account manager's answer to a token request for one account and reports it to the
 * waiting auth callback. A failure to get the result, or a missing token, becomes an
 * authentication error naming the account. A token becomes the user's auth, built by the
 * authorizer.
 */
package com.google.android.youtube.core.async;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.os.Bundle;

/**
 * Turns the account's auth token into the user's auth for the waiting callback.
 */
final class TokenCallback implements AccountManagerCallback<Bundle> {

  private final UserAuthorizer owner;
  private final Account account;
  private final AuthCallback callback;

  TokenCallback(UserAuthorizer owner, Account account, AuthCallback callback) {
    this.owner = owner;
    this.account = account;
    this.callback = callback;
  }

  @Override
  public final void run(AccountManagerFuture<Bundle> future) {
    String token;
    try {
      // getResult can throw on cancellation, on an I/O failure or on an authenticator failure; all
      // of them are caught and reported the same way.
      token = future.getResult().getString(AccountManager.KEY_AUTHTOKEN);
    } catch (Exception e) {
      callback.onAuthenticationError(account.name, e);
      return;
    }
    if (token == null) {
      callback.onAuthenticationError(account.name, new IllegalStateException("no auth token"));
    } else {
      callback.onAuthenticated(owner.toUserAuth(account, token));
    }
  }
}
