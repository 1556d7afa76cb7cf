/*
 * Immutable subscription; title is empty when absent, and channelUri or editUri is null when the
 * entry lacks that link.
 */
package com.google.android.youtube.core.model;

import android.net.Uri;

/**
 * The signed-in user's subscription to a channel.
 */
public final class Subscription {

  public final String title;
  /**
   * The channel's profile.
   */
  public final Uri channelUri;
  /**
   * Identifies the subscription to remove.
   */
  public final Uri editUri;

  public Subscription(String title, Uri channelUri, Uri editUri) {
    this.title = title;
    this.channelUri = channelUri;
    this.editUri = editUri;
  }
}
