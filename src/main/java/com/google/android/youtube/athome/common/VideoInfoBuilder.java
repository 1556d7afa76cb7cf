/*
 * Collects video info fields through chained setters and builds an AtHomeVideoInfo;
 * VideoInfoCreator uses it when decoding RPC data.
 */
package com.google.android.youtube.athome.common;

public final class VideoInfoBuilder {
  private String videoId;
  private String title;
  private int currentPosition;
  private int duration;

  /**
   * Unset strings pass as null and unset position and duration as 0, and each call builds a new
   * object.
   */
  public AtHomeVideoInfo build() {
    return new AtHomeVideoInfo(videoId, title, currentPosition, duration);
  }

  public VideoInfoBuilder setVideoId(String videoId) {
    this.videoId = videoId;
    return this;
  }

  public VideoInfoBuilder setTitle(String title) {
    this.title = title;
    return this;
  }

  public VideoInfoBuilder setCurrentPosition(int currentPosition) {
    this.currentPosition = currentPosition;
    return this;
  }

  public VideoInfoBuilder setDuration(int duration) {
    this.duration = duration;
    return this;
  }
}
