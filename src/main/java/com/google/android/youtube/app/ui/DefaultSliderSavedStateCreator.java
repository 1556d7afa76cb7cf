/*
 * Rebuilds DefaultSliderSavedState objects from a Parcel and allocates typed arrays of them for
 * the Parcelable machinery.
 */
package com.google.android.youtube.app.ui;

import android.os.Parcel;
import android.os.Parcelable;

final class DefaultSliderSavedStateCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel source) {
    return new DefaultSliderSavedState(source);
  }

  @Override
  public final Object[] newArray(int size) {
    return new DefaultSliderSavedState[size];
  }
}
