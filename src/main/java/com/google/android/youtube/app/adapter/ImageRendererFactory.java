package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.utils.Preconditions;

/**
 * Every renderer it creates forwards image loading and matrix setup back to this factory.
 */
public abstract class ImageRendererFactory extends BaseRendererFactory {

  private final int viewId;
  private Context appContext;

  public ImageRendererFactory(Context context, int viewId) {
    Preconditions.checkNotNull(context, "context cannot be null");
    // Keeps the application context rather than the passed one, so the factory does not hold on to
    // a shorter-lived context such as an activity.
    this.appContext = context.getApplicationContext();
    this.viewId = viewId;
  }

  @Override
  public ViewBinder createRenderer(View convertView, ViewGroup parent) {
    // Each call builds a fresh holder around convertView with the same viewId.
    return new DelegatingImageViewHolder(this, appContext, convertView, viewId);
  }

  /**
   * Load the image appropriate for the target view.
   * 
   * @param data the data attached to the view this inflater will be updating
   * @param view the target rendered view this inflater will be updating
   * @param callback the callback to return through on
   */
  protected abstract void loadImage(Object data, View view, Callback callback);

  /**
   * Optionally configure the matrix applied to the target {@link ImageView}.
   * This is called only for views with the matrix scale type, once the loaded
   * bitmap has been set. No processing is required if the identity is
   * sufficient.
   * 
   * @param drawable the loaded bitmap wrapped in a drawable. non-null.
   */
  protected void configureMatrix(Matrix matrix, ImageView imageView, BitmapDrawable drawable) {
    // Do nothing by default.
  }
}
