/*
 * Carries a play request over two transports: RpcData with named keys, and a Parcel in fixed
 * order. Each transport has a matching reading constructor, taking an RpcDataReader or a Parcel,
 * and a creator held in a static field.
 */
package com.google.android.youtube.athome.app.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.place.rpc.Flattenable;
import android.support.place.rpc.RpcData;

import com.google.android.youtube.athome.common.RpcDataReader;

/**
 * Asks a screen to play a video from a start position (ms). Travels as RPC data and as a
 * Parcelable.
 */
public final class PlayRequest implements Flattenable, Parcelable {
  private static final String KEY_VIDEO_ID = "videoId";
  private static final String KEY_START_POSITION = "startPosition";

  public final String videoId;
  public final int startPosition;

  public PlayRequest(String videoId, int startPosition) {
    this.videoId = videoId;
    this.startPosition = startPosition;
  }

  PlayRequest(RpcDataReader data) {
    // A missing video id reads as null, and a missing position as 0, the start of the video.
    this(data.getStringOrNull(KEY_VIDEO_ID), data.getIntegerOr(KEY_START_POSITION, 0));
  }

  PlayRequest(Parcel parcel) {
    // Reads in the order writeToParcel writes, the string then the int; the two methods must
    // change together.
    this(parcel.readString(), parcel.readInt());
  }

  public static final Flattenable.Creator RPC_CREATOR = new PlayRequestCreator();
  public static final Parcelable.Creator CREATOR = new PlayRequestParcelCreator();

  @Override
  public void writeToRpcData(RpcData data) {
    data.putString(KEY_VIDEO_ID, videoId);
    data.putInteger(KEY_START_POSITION, startPosition);
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(videoId);
    parcel.writeInt(startPosition);
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }
}
