/*
 * Decodes an AtHomePlayerState from RPC data, reading each key with a fallback and feeding the
 * values to PlayerStateBuilder.
 */
package com.google.android.youtube.athome.app.common;

import android.support.place.rpc.Flattenable;

import com.google.android.youtube.athome.common.RpcCreator;
import com.google.android.youtube.athome.common.RpcDataReader;

final class PlayerStateCreator extends RpcCreator {
  static final String KEY_STATE = "state";
  static final String KEY_VIDEOID = "videoId";
  static final String KEY_AD = "ad";
  static final String KEY_SUBTITLES_ENABLED = "subtitlesEnabled";

  /**
   * Missing keys give state -1, a null video id, a null ad and subtitles off; the ad is decoded as
   * a nested object through AtHomeAd.CREATOR.
   */
  @Override
  protected Flattenable createFlattenable(RpcDataReader data) {
    return new PlayerStateBuilder()
        .setState(data.getIntegerOr(KEY_STATE, -1))
        .setVideoId(data.getStringOrNull(KEY_VIDEOID))
        .setAd((AtHomeAd) data.getFlattenableOrNull(KEY_AD, AtHomeAd.CREATOR))
        .setSubtitlesEnabled(data.getBooleanOr(KEY_SUBTITLES_ENABLED, false))
        .build();
  }
}
