package com.google.android.youtube.app.adapter;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.widget.ImageView;

import com.google.android.youtube.core.async.Callback;

/**
 * A {@link Callback} used to transition from a background image load to a main
 * thread image set.
 */
final class BitmapLoadCallback implements Callback, Runnable {

  /**
   * The renderer whose settings are read: animateOnLoad, the listener, the fade animation and its
   * duration, and the matrix hook.
   */
  final FadeInImageRenderer owner;

  private final FadeInImageRenderer target;

  /**
   * The bitmap that was loaded.
   */
  private Bitmap bitmap;

  /**
   * Set when we should start an animation for this.
   */
  public boolean animate = false;

  /**
   * Whether we've already been called.
   */
  public boolean loaded = false;

  BitmapLoadCallback(FadeInImageRenderer owner, FadeInImageRenderer target) {
    this.owner = owner;
    this.target = target;
  }

  @Override
  public final void onResponse(Object request, Object response) {
    Bitmap bitmap = (Bitmap) response;
    // Only the load currently registered on the target may apply its bitmap. A response for a load
    // the target has since replaced is dropped.
    if (target.loadTask == this) {
      loaded = true;
      this.bitmap = bitmap;

      // If we're supposed to animate on load, send a message to the handler.
      // Otherwise, just do the change on the current thread.
      if (owner.animateOnLoad) {
        // The flag is cleared so only the first load of this owner goes through the main handler;
        // later loads run on the delivering thread.
        owner.setAnimateOnLoad(false);
        FadeInImageRenderer.mainHandler.sendMessage(
            Message.obtain(FadeInImageRenderer.mainHandler, this));
      } else {
        // Runs on whatever thread delivered the response.
        run();
      }
    }
  }

  @Override
  public final void onError(Object request, Exception exception) {
    if (target.loadTask == this) {
      // Unregisters this load so the target no longer points at a failed request.
      target.setLoadTask(null);
    }
  }

  @Override
  public final void run() {
    // If we're actually the latest thing we want to be.
    if (target.loadTask == this) {
      // Clear the reference.
      target.setLoadTask(null);

      // Construct and apply the drawable.
      BitmapDrawable drawable = new BitmapDrawable(owner.appContext.getResources(), bitmap);
      // The drawable is set before the matrix hook, so the hook sees the new bitmap.
      target.imageView.setImageDrawable(drawable);
      
      if (this.owner.listener != null) {
        this.owner.listener.onImageSet();
      }

      // Let the owner configure the matrix of matrix-scaled views.
      if (target.imageView.getScaleType() == ImageView.ScaleType.MATRIX) {
        Matrix matrix = new Matrix();
        owner.onBitmapLoaded(matrix, target.imageView, drawable);
        target.imageView.setImageMatrix(matrix);
      }

      // onImageShown is only called here when no fade follows.
      if (animate) {
        owner.fadeInAnimation.reset();
        owner.fadeInAnimation.setDuration(owner.fadeDuration);
        target.imageView.startAnimation(owner.fadeInAnimation);
      } else if (this.owner.listener != null) {
        this.owner.listener.onImageShown();
      }
    }
  }

}
