package com.google.android.youtube.app.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * A {@link BaseRendererFactory} that exposes an instance of {@link VideoOwnerRenderer}
 */
final class QueueHolderFactory extends BaseRendererFactory {

  final RendererContext owner;

  QueueHolderFactory(RendererContext owner) {
    this.owner = owner;
  }

  @Override
  public ViewBinder createRenderer(View view, ViewGroup viewParent) {
    // Each call binds a new renderer to the given view. All of them share one owner context.
    return new VideoOwnerRenderer(owner, view);
  }

}
