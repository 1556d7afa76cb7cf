/*
 * Decodes an AtHomeSubtitleTrack from RPC data by reading three string keys through RpcDataReader
 * into SubtitleTrackBuilder.
 */
package com.google.android.youtube.athome.app.common;

import android.support.place.rpc.Flattenable;

import com.google.android.youtube.athome.common.RpcCreator;
import com.google.android.youtube.athome.common.RpcDataReader;

final class SubtitleTrackCreator extends RpcCreator {
  static final String KEY_VIDEOID = "videoId";
  static final String KEY_LANGUAGE_CODE = "languageCode";
  static final String KEY_TRACK_NAME = "trackName";

  /**
   * Any missing key yields null for that field rather than an exception, so a partly filled
   * message still produces a track.
   */
  @Override
  protected Flattenable createFlattenable(RpcDataReader data) {
    return new SubtitleTrackBuilder()
        .setVideoId(data.getStringOrNull(KEY_VIDEOID))
        .setLanguageCode(data.getStringOrNull(KEY_LANGUAGE_CODE))
        .setTrackName(data.getStringOrNull(KEY_TRACK_NAME))
        .build();
  }
}
