/*
 * Keeps which device account is signed in and turns it into auth tokens for callers. The account
 * name and the declined flag live in the shared preferences, and every query re-reads them and
 * checks the name against the AccountManager's current accounts of the type. Both peekAuth and the
 * authenticate methods end in requestToken, which delivers the AccountManager's answer to a
 * TokenCallback on the main thread. When several accounts exist, callbacks queue in choosing until
 * onAccountChosen(String) answers all of them at once.
 */
package com.google.android.youtube.core.async;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;

import com.google.android.youtube.core.model.UserAuth;
import com.google.android.youtube.core.utils.Preconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * Signs the user in with an account of the device's {@link AccountManager} and hands out the
 * account's auth. The signed-in account is remembered in the preferences. Signing in picks the
 * only account of the app's type, or lets the user choose among several; a user who declined is
 * not asked again until asked through an activity.
 */
public final class UserAuthorizer {

  /** The signed-in account's name. */
  private static final String ACCOUNT_KEY = "user_account";
  /** Set when the user signed out or declined to sign in. */
  public static final String SIGNED_OUT_KEY = "user_signed_out";
  /** The account user data that holds the user's channel username. */
  public static final String USERNAME_KEY = "username";

  private final Context context;
  private final AccountManager accountManager;
  private final SharedPreferences preferences;
  private final String accountType;
  private final String tokenType;
  private final Handler handler;
  /** The callbacks waiting for the user to choose an account. */
  private final List choosing = new ArrayList();

  public UserAuthorizer(Context context, AccountManager accountManager,
      SharedPreferences preferences, String accountType, String tokenType) {
    // Keeping the application context means no activity is held alive. It is also why a chooser
    // launched without an activity needs a new task.
    this.context = context.getApplicationContext();
    this.accountManager = Preconditions.checkNotNull(accountManager, "accountManager can't be null");
    this.preferences = Preconditions.checkNotNull(preferences, "preferences can't be null");
    this.accountType = accountType;
    this.tokenType = tokenType;
    // Token answers are posted through this handler, so TokenCallback runs on the main thread
    // whatever thread asked.
    this.handler = new Handler(context.getMainLooper());
  }

  public boolean isSignedIn() {
    return signedInAccount() != null;
  }

  /**
   * @return the signed-in account's name, or null
   */
  public String getAccountName() {
    Account account = signedInAccount();
    return account == null ? null : account.name;
  }

  /**
   * Answers the signed-in user's auth, never asking the user.
   */
  public void peekAuth(AuthCallback callback) {
    Account account = signedInAccount();
    if (account == null) {
      callback.onNotAuthenticated();
    } else {
      requestToken(account, callback);
    }
  }

  /**
   * Answers the signed-in user's auth; without one, signs in unless the user declined before.
   */
  public void authenticate(AuthCallback callback) {
    // Only a user with no usable signed-in account who declined earlier is answered at once. A
    // stored account that still exists on the device is used even when the flag is set.
    if (signedInAccount() == null && preferences.getBoolean(SIGNED_OUT_KEY, false)) {
      callback.onNotAuthenticated();
    } else {
      signIn(null, callback);
    }
  }

  /**
   * Answers the signed-in user's auth; without one, signs in, showing the choice of accounts over
   * the activity.
   */
  public void authenticate(Activity activity, AuthCallback callback) {
    // Clearing the flag first lets an explicit request through an activity ask again. A new cancel
    // sets it back in onAccountChosen.
    preferences.edit().putBoolean(SIGNED_OUT_KEY, false).apply();
    signIn(activity, callback);
  }

  private void signIn(Activity activity, AuthCallback callback) {
    Account account = signedInAccount();
    if (account != null) {
      requestToken(account, callback);
      return;
    }
    // Reached only without a usable signed-in account. With no account of the type, the callback
    // is told not authenticated and the declined flag is left alone, so a later
    // authenticate(callback) tries again.
    Account[] accounts = accountManager.getAccountsByType(accountType);
    if (accounts.length == 0) {
      callback.onNotAuthenticated();
    } else if (accounts.length == 1) {
      // With one account there is nothing to choose: it is stored as signed in at once, with no
      // prompt.
      onAccountChosen(accounts[0].name, callback);
    } else {
      choosing.add(callback);
      // Only the first waiting callback launches the chooser. Later ones, even those passing an
      // activity, join the same choice and are answered together.
      if (choosing.size() == 1) {
        Intent intent = new Intent(context, FroyoSignInActivity.class);
        if (activity != null) {
          activity.startActivity(intent);
        } else {
          // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-activity
          // context.
          context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
      }
    }
  }

  /**
   * Returns the names in the AccountManager's order for the chooser to show, or an empty array
   * when there is no account of the type.
   */
  String[] getAccountNames() {
    Account[] accounts = accountManager.getAccountsByType(accountType);
    String[] names = new String[accounts.length];
    for (int i = 0; i < accounts.length; i++) {
      names[i] = accounts[i].name;
    }
    return names;
  }

  /**
   * The user chose an account, or cancelled with null.
   */
  void onAccountChosen(String accountName) {
    // Copying and clearing before answering means a callback that calls authenticate again starts
    // a fresh choice instead of changing the list being iterated.
    List callbacks = new ArrayList(choosing);
    choosing.clear();
    for (Object callback : callbacks) {
      onAccountChosen(accountName, (AuthCallback) callback);
    }
  }

  private void onAccountChosen(String accountName, AuthCallback callback) {
    if (accountName == null) {
      // A cancel marks the user as declined, so authenticate(callback) stops asking until
      // authenticate(activity, callback) clears the flag.
      preferences.edit().putBoolean(SIGNED_OUT_KEY, true).apply();
      callback.onNotAuthenticated();
    } else {
      preferences.edit().putString(ACCOUNT_KEY, accountName).putBoolean(SIGNED_OUT_KEY, false)
          .apply();
      // The Account is built from the chosen name and the authorizer's type rather than looked up
      // among the device's accounts.
      requestToken(new Account(accountName, accountType), callback);
    }
  }

  private void requestToken(Account account, AuthCallback callback) {
    // Because notifyAuthFailure is false, the AccountManager posts no notification when the token
    // needs the user's consent; the outcome goes only to the TokenCallback.
    accountManager.getAuthToken(account, tokenType, null, false,
        new TokenCallback(this, account, callback), handler);
  }

  UserAuth toUserAuth(Account account, String token) {
    String username = accountManager.getUserData(account, USERNAME_KEY);
    // Missing username user data becomes the empty string, so the UserAuth built here never holds
    // a null username.
    return new UserAuth(account.name, username == null ? "" : username, token);
  }

  private Account signedInAccount() {
    String name = preferences.getString(ACCOUNT_KEY, null);
    if (name != null) {
      // A stored name whose account was removed from the device matches nothing, so the user
      // counts as signed out although the preference remains.
      for (Account account : accountManager.getAccountsByType(accountType)) {
        if (account.name.equals(name)) {
          return account;
        }
      }
    }
    return null;
  }
}
