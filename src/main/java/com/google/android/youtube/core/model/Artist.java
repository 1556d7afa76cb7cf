package com.google.android.youtube.core.model;

import java.util.List;

public final class Artist {

  /**
   * The artist's tracks, as MusicVideo items in play order.
   */
  public final List artistTape;

  public Artist(List artistTape) {
    this.artistTape = artistTape;
  }
}
