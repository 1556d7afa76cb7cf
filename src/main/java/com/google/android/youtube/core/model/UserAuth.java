/*
 * Immutable credentials for one signed-in account; WatchHistoryCallback receives one from the auth
 * step and passes it to PlaybackStatsClient.addToHistory.
 */
package com.google.android.youtube.core.model;

/**
 * The signed-in user, as given by the account sign-in.
 */
public final class UserAuth {

  /**
   * The name of the device account.
   */
  public final String accountName;
  /**
   * The user's channel username; empty when the account has no channel yet.
   */
  public final String username;
  /**
   * Sent with each request made for this user.
   */
  public final String authToken;

  public UserAuth(String accountName, String username, String authToken) {
    this.accountName = accountName;
    this.username = username;
    this.authToken = authToken;
  }
}
