/*
 * Immutable pair of a broadcast's video and its status; isLiveNow is true only for LIVE, so
 * UPCOMING and COMPLETED both answer false.
 */
package com.google.android.youtube.core.model;

/**
 * A live broadcast and the video that shows it.
 */
public final class LiveEvent {

  public enum Status {
    UPCOMING,
    LIVE,
    COMPLETED
  }

  public final Video video;
  public final Status status;

  public LiveEvent(Video video, Status status) {
    this.video = video;
    this.status = status;
  }

  /**
   * @return whether the broadcast is on the air now
   */
  public boolean isLiveNow() {
    return status == Status.LIVE;
  }
}
