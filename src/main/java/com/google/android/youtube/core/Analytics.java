/*
 * Records usage events by writing each one to the info log, with its label, click position or
 * video id. Every method here only logs.
 */
package com.google.android.youtube.core;

/**
 * Stand-in for the usage statistics service, which can't be reached here: each event is logged.
 */
public class Analytics {

  /**
   * The list a clicked video was shown in.
   */
  public enum VideoCategory {
    HomeFeed,
    ChannelUploads,
    Uploads
  }

  public void trackEvent(String event) {
    L.info("event " + event);
  }

  public void trackEvent(String event, String label) {
    L.info("event " + event + " (" + label + ")");
  }

  public void trackVideoClick(VideoCategory category, int position) {
    // The category is logged by its enum constant's name.
    L.info("video click in " + category + " at " + position);
  }

  /**
   * Names the video that the following events happen on.
   */
  public void setCurrentVideoId(String videoId) {
    L.info("watching " + videoId);
  }
}
