/*
 * Lets a layer react as its slider shows, focuses, unfocuses and hides it, and hands the slider
 * the view to place.
 */
package com.google.android.youtube.app.ui;

import android.view.View;

/**
 * A layer that a {@link Slider} shows. The slider tells it how much of it the user sees.
 */
public interface SliderLayer {

  /**
   * The view the slider places in its slot.
   */
  View getView();

  /**
   * The layer begins to show.
   */
  void onLayerStarted();

  /**
   * The layer is the one the user works in.
   */
  void onLayerResumed();

  /**
   * The layer still shows, but the other one is the one the user works in.
   */
  void onLayerPaused();

  /**
   * The layer no longer shows.
   */
  void onLayerStopped();
}
