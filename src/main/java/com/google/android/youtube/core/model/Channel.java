/*
 * Immutable search-result channel; EntryConverter fills a missing author with an empty string and
 * a missing videoCount with 0.
 */
package com.google.android.youtube.core.model;

import android.net.Uri;

/**
 * A channel as listed in search results.
 */
public final class Channel {

  public final String author;
  public final int videoCount;
  public final Uri userProfileUri;

  public Channel(String author, int videoCount, Uri userProfileUri) {
    this.author = author;
    this.videoCount = videoCount;
    this.userProfileUri = userProfileUri;
  }
}
