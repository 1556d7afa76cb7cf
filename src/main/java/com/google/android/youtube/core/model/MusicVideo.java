/*
 * Immutable music metadata for one video; EntryConverter requires videoId, leaves missing names
 * empty and sets a missing duration to 0.
 */
package com.google.android.youtube.core.model;

/**
 * Music data of a video: its track and artist.
 */
public final class MusicVideo {

  public final String videoId;
  public final String trackName;
  public final String artistName;
  /**
   * Empty when the entry gives no artist id.
   */
  public final String artistId;
  /**
   * In seconds.
   */
  public final int duration;

  public MusicVideo(String videoId, String trackName, String artistName, String artistId,
      int duration) {
    this.videoId = videoId;
    this.trackName = trackName;
    this.artistName = artistName;
    this.artistId = artistId;
    this.duration = duration;
  }
}
