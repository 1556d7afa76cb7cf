/*
 * Declares the Feature values that tag where playback began; since the ordinal is what travels,
 * existing constants must keep their order and new ones go last.
 */
package com.google.android.youtube.core.client;

/**
 * The playback-statistics client's vocabulary: where a watch was started from.
 */
public interface VideoStats2Client {

  /**
   * The screen or list a playback was started from; passed by its ordinal in watch intents.
   */
  enum Feature {
    NO_FEATURE,
    GUIDE_RIVER_ACTIVTY,
    GUIDE_RIVER_ACTIVTY_UPLOAD,
    GUIDE_RIVER_RECOMMENDED,
    GUIDE_RIVER_UPLOADS,
    LIVE,
    MY_UPLOADS,
    REMOTE_QR_SCAN,
    REMOTE_QUEUE
  }
}
