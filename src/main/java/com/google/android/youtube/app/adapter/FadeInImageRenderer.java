package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.async.HandlerCallback;
import com.google.android.youtube.core.utils.Preconditions;

/**
 * A {@link ViewBinder} that loads an image into an {@link ImageView}, using a fade-in animation.
 */
public abstract class FadeInImageRenderer implements Animation.AnimationListener, ViewBinder {
  /**
   * Shared by all instances and created on the first construction from the context's main looper.
   * Load results are delivered on that thread.
   */
  static Handler mainHandler;

  BitmapLoadCallback loadTask;

  public FadeInImageRenderer(Context context, View itemView, int imageViewId) {
    Preconditions.checkNotNull(context, "context cannot be null");
    // Only the application context is kept.
    appContext = context.getApplicationContext();
    fadeInAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
    fadeInAnimation.setAnimationListener(this);
    // Platform short animation time.
    fadeDuration = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
    imageView = (ImageView) itemView.findViewById(imageViewId);
    if (mainHandler == null) {
      mainHandler = new Handler(context.getMainLooper());
    }
  }

  boolean animateOnLoad = true;
  final Context appContext;
  final Animation fadeInAnimation;
  final int fadeDuration;
  ImageLoaderListener listener;

  final ImageView imageView;

  public void setListener(ImageLoaderListener listener) {
    this.listener = listener;
  }

  void setAnimateOnLoad(boolean animateOnLoad) {
    this.animateOnLoad = animateOnLoad;
  }

  void setLoadTask(BitmapLoadCallback loadTask) {
    this.loadTask = loadTask;
  }

  /**
   * Each bind creates a new load callback, and loadTask refers to the latest one.
   */
  @Override
  public View bindView(int position, Object data) {
    loadTask = new BitmapLoadCallback(this, this);
    loadImage(data, imageView, HandlerCallback.wrap(mainHandler, loadTask));
    // the image was not delivered synchronously: clear the view and animate the image once loaded
    if ((loadTask != null) && !loadTask.loaded) {
      imageView.setImageBitmap(null);
      imageView.setAnimation(null);
      loadTask.animate = true;
    }
    return imageView;
  }

  protected void onBitmapLoaded(Matrix scaleMatrix, ImageView imageView,
      BitmapDrawable drawable) {}

  /**
   * Invalidates after the fade so the final frame is drawn, then tells the listener that the image
   * is shown.
   */
  @Override
  public void onAnimationEnd(Animation animation) {
    imageView.invalidate();
    if (listener != null) {
      listener.onImageShown();
    }
  }

  /**
   * Loads the image for data and reports the result to loadCallback.
   * 
   * @param data The data to load from
   * @param imageView The view in which the image will eventually be placed
   * @param loadCallback The callback to receive the result
   */
  protected abstract void loadImage(Object data, View imageView, Callback loadCallback);

  @Override
  public void onAnimationRepeat(Animation animation) {}

  @Override
  public void onAnimationStart(Animation animation) {}

}
