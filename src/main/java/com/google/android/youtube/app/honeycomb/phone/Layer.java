/*
 * Gives each home-screen layer one FrameLayout, built with its activity, that serves both as its
 * content view and as the view the slider places. Subclasses put their views into it and override
 * only the lifecycle, activation and slider hooks they need. HomeActivity calls onCreate once,
 * start, resume, pause and stop in matching pairs, and onActivate or onDeactivate around each
 * content swap.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.youtube.app.ui.SliderLayer;

/**
 * One screen area of the home screen, driven by its activity's lifecycle and by the slider that
 * shows it. The hooks do nothing unless a layer overrides them.
 */
public abstract class Layer implements SliderLayer {

  protected final YouTubeActivity activity;
  private final FrameLayout contentView;

  public Layer(YouTubeActivity activity) {
    this.activity = activity;
    // Created once per layer, so getContentView and getView always return the same view.
    this.contentView = new FrameLayout(activity);
  }

  /**
   * The container that the layer's own views go into.
   */
  public View getContentView() {
    return contentView;
  }

  @Override
  public View getView() {
    return contentView;
  }

  /**
   * @return the position of the layer in the slider: 0 for the guide, 1 for content
   */
  public int getLayerIndex() {
    // Defaults to 1, the content slot; a guide layer has to override it to report 0.
    return 1;
  }

  /**
   * @return the title the action bar shows for the layer, or null for the app's name
   */
  public String getTitle() {
    return null;
  }

  public void onCreate() {
  }

  public void onStart() {
  }

  public void onResume() {
  }

  public void onPause() {
  }

  public void onStop() {
  }

  public void onConfigurationChanged(Configuration newConfig) {
  }

  /**
   * The layer became the home screen's content.
   */
  public void onActivate() {
  }

  /**
   * Another layer took its place as the home screen's content.
   */
  public void onDeactivate() {
  }

  public void onVisibilityChanged(boolean visible) {
  }

  @Override
  public void onLayerStarted() {
  }

  @Override
  public void onLayerResumed() {
  }

  @Override
  public void onLayerPaused() {
  }

  @Override
  public void onLayerStopped() {
  }
}
