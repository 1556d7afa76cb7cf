/*
 * Wraps a FadeInImageRenderer that loads a video thumbnail, and adds row decorations around it: a
 * placeholder background, a gradient, and an overlay for unplayable videos. On each bind it hides
 * the gradient, restores the placeholder, starts the load, then shows or hides the overlay. As the
 * loader's listener, it shows the gradient on onImageSet. It removes the placeholder on
 * onImageShown, which the loader sends when its fade-in animation ends.
 */
package com.google.android.youtube.app.adapter;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import com.google.android.youtube.core.model.Video;
import com.google.androud.youtube.R;

/**
 * A {@link ViewBinder} for {@link Video} that also responds to the image load events of an
 * underlying {@link FadeInImageRenderer}.
 */
public final class VideoThumbnailRenderer implements ViewBinder, ImageLoaderListener {

  private final View itemView;
  private final FadeInImageRenderer thumbnailLoader;
  private ImageView unplayableOverlay;
  private final ImageView gradientView;
  private final View thumbnailLayout;

  @Override
  public View bindView(int position, Object data) {
    Video video = (Video) data;
    // Reset on every bind because the renderer is reused for other videos, and the previous
    // image's decorations must not carry over.
    if (gradientView != null) {
      gradientView.setVisibility(View.GONE);
    }
    if (thumbnailLayout != null) {
      thumbnailLayout.setBackgroundResource(R.drawable.bg_video_thumb);
    }
    thumbnailLoader.bindView(position, video);
    boolean playable = video.state == Video.State.PLAYABLE;
    // Same playable rule as the item renderer: PLAYABLE, or PROCESSING when the video is live.
    playable |= (video.state == Video.State.PROCESSING) && video.isLive();
    if (playable) {
      if (unplayableOverlay != null) {
        unplayableOverlay.setVisibility(View.GONE);
      }
    } else {
      // The overlay comes from the layout directly or, on the first unplayable video, from
      // inflating its stub; the inflated view is kept for later binds.
      if (unplayableOverlay == null) {
        ViewStub unplayableOverlayStub = (ViewStub) itemView.findViewById(R.id.unplayable_overlay_stub);
        unplayableOverlay = (ImageView) unplayableOverlayStub.inflate();
      }
      unplayableOverlay.setVisibility(View.VISIBLE);
    }
     
    return itemView;
  }

  public VideoThumbnailRenderer(FadeInImageRenderer thumbnailLoader, View itemView) {
    this.itemView = itemView;
    this.thumbnailLoader = thumbnailLoader;

    this.unplayableOverlay = (ImageView) itemView.findViewById(R.id.unplayable_overlay);

    this.gradientView = (ImageView) itemView.findViewById(R.id.gradient);
    this.thumbnailLayout = itemView.findViewById(R.id.thumbnail_layout);

    // The listener is set only when a gradient or thumbnail layout exists for it to change.
    if (gradientView != null || thumbnailLayout != null) {
      thumbnailLoader.setListener(this);
    }
  }

  @Override
  public void onImageSet() {
    if (gradientView != null) {
      gradientView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onImageShown() {
    if (thumbnailLayout != null) {
      // Resource id 0 clears the background.
      thumbnailLayout.setBackgroundResource(0);
    }
  }

}
