/*
 * Immutable profile from a "userProfile" entry: username is required, displayUsername is empty
 * when absent, and each of the three links is null when absent.
 */
package com.google.android.youtube.core.model;

import android.net.Uri;

/**
 * A user's public profile, which is also their channel.
 */
public final class UserProfile {

  public final String username;
  public final String displayUsername;
  /**
   * The profile to fetch or open.
   */
  public final Uri uri;
  /**
   * The entry's own link.
   */
  public final Uri selfUri;
  public final Uri thumbnailUri;

  public UserProfile(String username, String displayUsername, Uri uri, Uri selfUri,
      Uri thumbnailUri) {
    this.username = username;
    this.displayUsername = displayUsername;
    this.uri = uri;
    this.selfUri = selfUri;
    this.thumbnailUri = thumbnailUri;
  }
}
