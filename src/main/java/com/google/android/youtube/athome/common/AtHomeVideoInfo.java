/*
 * Holds what a screen reports about its current video and writes all four fields into RpcData
 * under VideoInfoCreator's keys. RPC_CREATOR holds a VideoInfoCreator. Position and duration
 * travel as plain ints.
 */
package com.google.android.youtube.athome.common;

import android.support.place.rpc.Flattenable;
import android.support.place.rpc.RpcData;

/**
 * Immutable info on the video a screen plays: id, title, position and duration.
 */
public final class AtHomeVideoInfo implements Flattenable {
  public final String videoId;
  public final String title;
  public final int currentPosition;
  public final int duration;

  /**
   * Package-private, so instances are built inside this package.
   */
  AtHomeVideoInfo(String videoId, String title, int currentPosition, int duration) {
    this.videoId = videoId;
    this.title = title;
    this.currentPosition = currentPosition;
    this.duration = duration;
  }

  public static final Creator RPC_CREATOR = new VideoInfoCreator();

  @Override
  public void writeToRpcData(RpcData data) {
    data.putString(VideoInfoCreator.KEY_VIDEO_ID, videoId);
    data.putString(VideoInfoCreator.KEY_TITLE, title);
    data.putInteger(VideoInfoCreator.KEY_CURRENT_POSITION, currentPosition);
    data.putInteger(VideoInfoCreator.KEY_DURATION, duration);
  }
}
