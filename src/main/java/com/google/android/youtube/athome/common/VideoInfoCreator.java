/*
 * Decodes an AtHomeVideoInfo from RPC data; missing strings become null and a missing position or
 * duration becomes 0.
 */
package com.google.android.youtube.athome.common;

import android.support.place.rpc.Flattenable;

final class VideoInfoCreator extends RpcCreator {
  /**
   * Uses an underscore, unlike the camelCase keys elsewhere; a sender must write this exact key or
   * the id decodes as null.
   */
  static final String KEY_VIDEO_ID = "video_id";
  static final String KEY_TITLE = "title";
  static final String KEY_CURRENT_POSITION = "currentPosition";
  static final String KEY_DURATION = "duration";

  @Override
  protected Flattenable createFlattenable(RpcDataReader data) {
    return new VideoInfoBuilder()
        .setVideoId(data.getStringOrNull(KEY_VIDEO_ID))
        .setTitle(data.getStringOrNull(KEY_TITLE))
        .setCurrentPosition(data.getIntegerOr(KEY_CURRENT_POSITION, 0))
        .setDuration(data.getIntegerOr(KEY_DURATION, 0))
        .build();
  }
}
