/*
 * Carries the slider's expanded state through a Parcel, next to the view's own saved state.
 * CREATOR is the field Android reads to turn the Parcel back into this object.
 */
package com.google.android.youtube.app.ui;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * The state a DefaultSlider keeps over a restart: which layer is expanded.
 */
public final class DefaultSliderSavedState extends View.BaseSavedState {

  public static final Parcelable.Creator CREATOR = new DefaultSliderSavedStateCreator();

  final Slider.Order expanded;

  DefaultSliderSavedState(Parcelable superState, Slider.Order expanded) {
    super(superState);
    this.expanded = expanded;
  }

  DefaultSliderSavedState(Parcel source) {
    super(source);
    // Stored as an ordinal, so the order of the Slider.Order constants must stay fixed for saved
    // state to read back. The read order matches writeToParcel: the super state first, then the
    // int.
    this.expanded = Slider.Order.values()[source.readInt()];
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeInt(expanded.ordinal());
  }
}
