/*
 * Adapts FadeInImageRenderer to an ImageRendererFactory: fetching the image and setting a
 * matrix-scaled view's matrix both pass to the factory, so rows can be customized by subclassing
 * the factory alone.
 */
package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.google.android.youtube.core.async.Callback;

/**
 * A implementation of {@link FadeInImageRenderer} that delegates its call-backs
 * to an external object.
 */
final class DelegatingImageViewHolder extends FadeInImageRenderer {
  final ImageRendererFactory delegate;

  DelegatingImageViewHolder(ImageRendererFactory delegate, Context context,
      View convertView, int viewId) {
    super(context, convertView, viewId);
    this.delegate = delegate;
  }

  @Override
  protected final void loadImage(Object data, View view, Callback callback) {
    delegate.loadImage(data, view, callback);
  }

  @Override
  protected final void onBitmapLoaded(Matrix matrix, ImageView imageView,
      BitmapDrawable drawable) {
    // BitmapLoadCallback.run calls this only for MATRIX scale type views; it passes a fresh
    // identity matrix and applies it to the view after this returns.
    delegate.configureMatrix(matrix, imageView, drawable);
  }
}
