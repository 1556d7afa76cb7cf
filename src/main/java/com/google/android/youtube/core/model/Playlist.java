/*
 * Immutable playlist summary; EntryConverter sets a missing size to 0 and any missing link,
 * including the three thumbnail sizes, to null.
 */
package com.google.android.youtube.core.model;

import android.net.Uri;

public final class Playlist {

  public final String title;
  /**
   * The number of videos.
   */
  public final int size;
  /**
   * The feed of the playlist's videos.
   */
  public final Uri contentUri;
  /**
   * Identifies the playlist to delete.
   */
  public final Uri editUri;
  /**
   * The three thumbnail Uris are independent; any one of them may be null while the others are
   * set.
   */
  public final Uri thumbnailUri;
  public final Uri sdThumbnailUri;
  public final Uri hqThumbnailUri;

  public Playlist(String title, int size, Uri contentUri, Uri editUri, Uri thumbnailUri,
      Uri sdThumbnailUri, Uri hqThumbnailUri) {
    this.title = title;
    this.size = size;
    this.contentUri = contentUri;
    this.editUri = editUri;
    this.thumbnailUri = thumbnailUri;
    this.sdThumbnailUri = sdThumbnailUri;
    this.hqThumbnailUri = hqThumbnailUri;
  }
}
