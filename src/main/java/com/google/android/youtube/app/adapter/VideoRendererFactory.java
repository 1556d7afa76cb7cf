/*
 * Creates a VideoItemRenderer for each row view and shares its cached Resources and optional
 * duration typeface with each one. Renderers read the typeface when they are constructed, so
 * setTypeface must come before rows are created to reach all of them.
 */
package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.youtube.core.utils.Preconditions;

/**
 * A {@link RendererFactory} creating {@link VideoItemRenderer}s that show the text details of a
 * video.
 */
public final class VideoRendererFactory extends BaseRendererFactory {

  final Resources resources;
  Typeface typeface;

  public VideoRendererFactory(Context context) {
    Preconditions.checkNotNull(context);
    // Only the resources are kept, not the context.
    this.resources = context.getResources();
  }

  @Override
  public ViewBinder createRenderer(View view, ViewGroup container) {
    return new VideoItemRenderer(this, view);
  }

  public void setTypeface(Typeface typeface) {
    this.typeface = typeface;
  }
}
