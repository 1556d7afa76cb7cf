/*
 * Creates a FeedVideoRenderer per row and keeps the Context's Resources, so each renderer can read
 * dimensions without holding a Context.
 */
package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

public final class FeedVideoRendererFactory extends BaseRendererFactory {

  final Resources resources;

  public FeedVideoRendererFactory(Context context) {
    resources = context.getResources();
  }

  @Override
  public ViewBinder createRenderer(View view, ViewGroup root) {
    return new FeedVideoRenderer(this, view);
  }

}
