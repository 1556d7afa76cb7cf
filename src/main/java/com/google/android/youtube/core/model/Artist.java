/*
 * Holds an artist's tape and related artists, both filled by EntryConverter from an "artist"
 * entry's arrays and left empty when those arrays are absent.
 */
package com.google.android.youtube.core.model;

import java.util.List;

public final class Artist {

  /**
   * The artist's tracks, as MusicVideo items in play order.
   */
  public final List artistTape;
  /**
   * The related artists, as ArtistSnippets.
   */
  public final List relatedArtists;

  public Artist(List artistTape, List relatedArtists) {
    this.artistTape = artistTape;
    this.relatedArtists = relatedArtists;
  }
}
