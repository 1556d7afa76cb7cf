/*
 * Parcelable with no state: writeToParcel writes nothing and its creator returns a fresh instance,
 * so every snapshot sent arrives as an equivalent empty object.
 */
package com.google.android.youtube.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One subtitle window as shown at a moment, sent to the subtitles overlay.
 */
public final class SubtitleWindowSnapshot implements Parcelable {

  public static final Parcelable.Creator CREATOR = new SubtitleWindowSnapshotCreator();

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes nothing, as a snapshot has no fields yet.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }
}
