/*
 * Renderer factory for music video pair rows. Each row gets a MusicVideoPairRenderer built from
 * this factory, the view and the root. That renderer can reach the context and the wrapped video
 * factory through the package-visible fields.
 */
package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.youtube.core.utils.Preconditions;

/**
 * Renders rows of a music video paired with its video: the track by itself, the video by the
 * given video renderer factory.
 */
public final class RendererContext extends BaseRendererFactory {

  final Context context;
  final RendererFactory videoRendererFactory;

  public RendererContext(Context context, RendererFactory videoRendererFactory) {
    this.context = Preconditions.checkNotNull(context, "context cannot be null");
    this.videoRendererFactory = Preconditions.checkNotNull(videoRendererFactory,
        "videoRendererFactory cannot be null");
  }

  @Override
  public ViewBinder createRenderer(View view, ViewGroup root) {
    return new MusicVideoPairRenderer(this, view, root);
  }
}
