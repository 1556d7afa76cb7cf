/*
 * Binds a Pair of MusicVideo and Video into one row by running two binders over the same view: a
 * MusicVideoRenderer for the track, and a video renderer made by the parent's
 * videoRendererFactory.
 */
package com.google.android.youtube.app.adapter;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.youtube.core.model.MusicVideo;
import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.core.utils.Preconditions;

final class MusicVideoPairRenderer implements ViewBinder {

  private final View view;
  private final ViewBinder musicVideoRenderer;
  private final ViewBinder videoRenderer;
  final RendererContext parent;

  public MusicVideoPairRenderer(RendererContext parent, View view, ViewGroup root) {
    this.parent = parent;
    this.view = view;
    this.musicVideoRenderer = new MusicVideoRenderer(parent, view);
    this.videoRenderer = parent.videoRendererFactory.createRenderer(view, root);
  }

  @Override
  public View bindView(int position, Object data) {
    @SuppressWarnings("unchecked")
    Pair<MusicVideo, Video> pair = (Pair<MusicVideo, Video>) data;
    // Both halves of the pair are checked before either binder runs, so a null half fails without
    // leaving the row half bound. The view returned is the one passed in, not whatever the binders
    // return.
    MusicVideo trackInfo =
        Preconditions.checkNotNull(pair.first, "music video cannot be null");
    Video video = Preconditions.checkNotNull(pair.second, "video cannot be null");

    musicVideoRenderer.bindView(position, trackInfo);
    videoRenderer.bindView(position, video);
    return view;
  }

}
