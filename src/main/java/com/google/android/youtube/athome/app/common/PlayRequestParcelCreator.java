/*
 * Lets Android rebuild PlayRequest objects from a Parcel by passing the parcel to a PlayRequest
 * constructor.
 */
package com.google.android.youtube.athome.app.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for PlayRequest.
 */
final class PlayRequestParcelCreator implements Parcelable.Creator {

  @Override
  public Object createFromParcel(Parcel parcel) {
    return new PlayRequest(parcel);
  }

  /**
   * The array is typed PlayRequest and every slot starts null.
   */
  @Override
  public Object[] newArray(int size) {
    return new PlayRequest[size];
  }
}
