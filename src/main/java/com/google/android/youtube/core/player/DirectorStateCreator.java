/*
 * Rebuilds a DirectorState from a parcel by reading a string, an int, two ints taken as booleans
 * (any nonzero value is true) and a last int, so whatever writes the state must keep that exact
 * order.
 */
package com.google.android.youtube.core.player;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.youtube.core.player.Director.DirectorState;

final class DirectorStateCreator implements Parcelable.Creator {

  @Override
  public Object createFromParcel(Parcel in) {
    return new DirectorState(in.readString(), in.readInt(), in.readInt() != 0, in.readInt() != 0,
        in.readInt());
  }

  @Override
  public Object[] newArray(int size) {
    return new DirectorState[size];
  }
}
