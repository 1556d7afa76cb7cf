/*
 * Adapts feeds that mix live events and videos to a video-only renderer factory. Both the items
 * given to addAll and the items bound in each row go through toVideo, so the wrapped factory sees
 * only what toVideo returns.
 */
package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.youtube.core.model.LiveEvent;
import com.google.android.youtube.core.utils.Preconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets video renderers show the rows of a feed whose items are live events: each event is
 * rendered as its video. Videos pass through unchanged.
 */
public final class FeedWrapperAdapter implements RendererFactory {

  private final RendererFactory videoRendererFactory;

  public FeedWrapperAdapter(Context context, RendererListBuilder videoRendererFactory) {
    // The context is only checked for null; it is not kept.
    Preconditions.checkNotNull(context, "context cannot be null");
    this.videoRendererFactory = Preconditions.checkNotNull(videoRendererFactory,
        "videoRendererFactory cannot be null");
  }

  static Object toVideo(Object item) {
    // Anything that is not a LiveEvent is returned unchanged, null included; a Video stays a
    // Video.
    return item instanceof LiveEvent ? ((LiveEvent) item).video : item;
  }

  @Override
  public ViewBinder createRenderer(View view, ViewGroup root) {
    return new FeedItemRenderer(videoRendererFactory.createRenderer(view, root));
  }

  @Override
  public void addAll(Iterable items) {
    List videos = new ArrayList();
    for (Object item : items) {
      videos.add(toVideo(item));
    }
    videoRendererFactory.addAll(videos);
  }
}
