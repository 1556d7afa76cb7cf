package com.google.android.youtube.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import com.google.android.youtube.core.model.Playlist;
import com.google.androud.youtube.R;

/**
 * Holder that contains the view displaying a {@link Playlist} when using
 * {@link ThumbnailRendererFactory}.
 */
/* package */ final class PlaylistThumbnailHolder implements ViewBinder, ImageLoaderListener {

  /* package */ final PlaylistThumbnailAdapter owner;

  private final View itemView;
  private final FadeInImageRenderer renderer;
  private final ImageView gradientView;
  private ImageView emptyStackView;

  /* package */ PlaylistThumbnailHolder(PlaylistThumbnailAdapter owner, View itemView,
      ViewGroup viewParent) {
    this.owner = owner;
    this.itemView = itemView;
    // The cast relies on rendererFactory producing a FadeInImageRenderer. Any other renderer
    // throws ClassCastException here.
    this.renderer = (FadeInImageRenderer) owner.rendererFactory.createRenderer(itemView,
        viewParent);
    this.gradientView = (ImageView) itemView.findViewById(R.id.gradient);
    this.emptyStackView = (ImageView) itemView.findViewById(R.id.empty_stack);
    // The listener is registered only when the layout has a gradient, because onImageSet uses
    // gradientView without a null check.
    if (gradientView != null) {
      renderer.setListener(this);
    }
  }

  @Override
  public View bindView(int position, Object object) {
    Playlist playlist = (Playlist) object;
    if (gradientView != null) {
      // The view may be recycled from another playlist, so the gradient is hidden on every bind
      // until onImageSet shows it.
      gradientView.setVisibility(View.GONE);
    }
    renderer.bindView(position, playlist);
    // A playlist without any thumbnail shows the empty stack image instead.
    if ((playlist.hqThumbnailUri == null) & (playlist.thumbnailUri == null)) {
      if (emptyStackView == null) {
        // The stub is inflated at most once per holder. The inflated view is kept, and later binds
        // only toggle its visibility.
        emptyStackView = (ImageView) ((ViewStub) itemView.findViewById(R.id.empty_playlist_stub))
            .inflate();
      }
      emptyStackView.setVisibility(View.VISIBLE);
    } else if (emptyStackView != null) {
      emptyStackView.setVisibility(View.GONE);
    }
    return itemView;
  }

  @Override
  public void onImageSet() {
    gradientView.setVisibility(View.VISIBLE);
  }

  @Override
  public void onImageShown() {
    // do nothing
  }

}
