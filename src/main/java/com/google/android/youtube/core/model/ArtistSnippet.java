/*
 * When built by EntryConverter, id is required and name may be empty.
 */
package com.google.android.youtube.core.model;

/**
 * A related artist, as listed on the watch page.
 */
public final class ArtistSnippet {

  public final String id;
  public final String name;

  public ArtistSnippet(String id, String name) {
    this.id = id;
    this.name = name;
  }
}
