/*
 * Collects subtitle track fields through chained setters and builds an AtHomeSubtitleTrack;
 * SubtitleTrackCreator uses it when decoding RPC data.
 */
package com.google.android.youtube.athome.app.common;

public final class SubtitleTrackBuilder {
  private String videoId;
  private String languageCode;
  private String trackName;

  /**
   * Fields never set are passed as null, and each call builds a new track.
   */
  public AtHomeSubtitleTrack build() {
    return new AtHomeSubtitleTrack(videoId, languageCode, trackName);
  }

  public SubtitleTrackBuilder setVideoId(String videoId) {
    this.videoId = videoId;
    return this;
  }

  public SubtitleTrackBuilder setLanguageCode(String languageCode) {
    this.languageCode = languageCode;
    return this;
  }

  public SubtitleTrackBuilder setTrackName(String trackName) {
    this.trackName = trackName;
    return this;
  }
}
