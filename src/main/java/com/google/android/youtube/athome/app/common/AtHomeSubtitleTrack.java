/*
 * Holds a subtitle track and writes all three strings into RpcData under SubtitleTrackCreator's
 * keys; RPC_CREATOR holds a SubtitleTrackCreator. The constructor is package-private, so tracks
 * are built inside this package.
 */
package com.google.android.youtube.athome.app.common;

import android.support.place.rpc.Flattenable;
import android.support.place.rpc.RpcData;

/**
 * Immutable subtitle track for a screen: the video, the language and the track's name.
 */
public final class AtHomeSubtitleTrack implements Flattenable {
  public final String videoId;
  public final String languageCode;
  public final String trackName;

  AtHomeSubtitleTrack(String videoId, String languageCode, String trackName) {
    this.videoId = videoId;
    this.languageCode = languageCode;
    this.trackName = trackName;
  }

  public static final Creator RPC_CREATOR = new SubtitleTrackCreator();

  @Override
  public void writeToRpcData(RpcData data) {
    data.putString(SubtitleTrackCreator.KEY_VIDEOID, videoId);
    data.putString(SubtitleTrackCreator.KEY_LANGUAGE_CODE, languageCode);
    data.putString(SubtitleTrackCreator.KEY_TRACK_NAME, trackName);
  }
}
