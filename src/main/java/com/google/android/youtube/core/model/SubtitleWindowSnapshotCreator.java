/*
 * Reads nothing from the Parcel, matching the empty write, and returns a new snapshot on each
 * call.
 */
package com.google.android.youtube.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a SubtitleWindowSnapshot written by SubtitleWindowSnapshot.writeToParcel.
 */
final class SubtitleWindowSnapshotCreator implements Parcelable.Creator {

  @Override
  public Object createFromParcel(Parcel source) {
    return new SubtitleWindowSnapshot();
  }

  @Override
  public Object[] newArray(int size) {
    // The array holds size null slots for the caller to fill.
    return new SubtitleWindowSnapshot[size];
  }
}
