/*
 * Immutable caption track that can be passed in a Parcel through CREATOR; SubtitleClient treats an
 * empty languageCode as a request for the list of tracks rather than for one track.
 */
package com.google.android.youtube.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A caption track of a video, named by language and track name.
 */
public final class SubtitleTrack implements Parcelable {

  /**
   * Parcelable needs a public static CREATOR field; Android finds it by reflection when
   * unparceling.
   */
  public static final Parcelable.Creator CREATOR = new SubtitleTrackCreator();

  /**
   * May be empty, meaning the video being played.
   */
  public final String videoId;
  public final String languageCode;
  public final String trackName;

  public SubtitleTrack(String videoId, String languageCode, String trackName) {
    this.videoId = videoId;
    this.languageCode = languageCode;
    this.trackName = trackName;
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so there are no content flags to report.
    return 0;
  }

  /**
   * Writes the fields in constructor order, the order SubtitleTrackCreator reads them.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(videoId);
    dest.writeString(languageCode);
    dest.writeString(trackName);
  }
}
