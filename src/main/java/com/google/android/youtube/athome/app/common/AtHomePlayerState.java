/*
 * Holds one player snapshot and writes it into RpcData under the keys of PlayerStateCreator, an
 * instance of which is held in RPC_CREATOR. The constructor is package-private, so snapshots are
 * built inside this package.
 */
package com.google.android.youtube.athome.app.common;

import android.support.place.rpc.Flattenable;
import android.support.place.rpc.RpcData;

/**
 * Immutable state of a screen's player: the state code (0 playing, 1 paused, 2 error, 3 ended,
 * 4 stopped, 5 buffering, 6 advertisement), the video, the ad and whether subtitles show.
 */
public final class AtHomePlayerState implements Flattenable {
  public final int state;
  public final String videoId;
  public final AtHomeAd ad;
  public final boolean subtitlesEnabled;

  AtHomePlayerState(int state, String videoId, AtHomeAd ad, boolean subtitlesEnabled) {
    this.state = state;
    this.videoId = videoId;
    this.ad = ad;
    this.subtitlesEnabled = subtitlesEnabled;
  }

  public static final Creator RPC_CREATOR = new PlayerStateCreator();

  /**
   * The keys are PlayerStateCreator's.
   */
  @Override
  public void writeToRpcData(RpcData data) {
    data.putInteger(PlayerStateCreator.KEY_STATE, state);
    data.putString(PlayerStateCreator.KEY_VIDEOID, videoId);
    // The ad key is written only when there is an ad, so its absence means no ad. The video id is
    // written with no such check.
    if (ad != null) {
      data.putFlattenable(PlayerStateCreator.KEY_AD, ad);
    }
    // The subtitles flag is always written, alongside the state code.
    data.putBoolean(PlayerStateCreator.KEY_SUBTITLES_ENABLED, subtitlesEnabled);
  }
}
