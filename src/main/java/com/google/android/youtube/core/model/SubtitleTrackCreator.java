/*
 * Reads the three strings in the order SubtitleTrack writes them; because all three are strings,
 * swapping any two reads would swap fields without an error.
 */
package com.google.android.youtube.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a SubtitleTrack written by SubtitleTrack.writeToParcel.
 */
final class SubtitleTrackCreator implements Parcelable.Creator {

  @Override
  public Object createFromParcel(Parcel source) {
    String videoId = source.readString();
    String languageCode = source.readString();
    String trackName = source.readString();
    return new SubtitleTrack(videoId, languageCode, trackName);
  }

  @Override
  public Object[] newArray(int size) {
    return new SubtitleTrack[size];
  }
}
