/*
 * A full-frame layout whose only child is an image view pinned to the top right, with its size
 * taken from dimension resources. Only that child's visibility changes; the overlay itself stays
 * in place. A null image falls back to a placeholder drawable.
 */
package com.google.android.youtube.core.player.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.androud.youtube.R;

/**
 * The channel's banner in the player's top right corner; a placeholder until the banner image
 * arrives.
 */
public final class DefaultBrandingOverlay extends FrameLayout implements Overlay {

  private final ImageView banner;

  public DefaultBrandingOverlay(Context context) {
    super(context);
    banner = new ImageView(context);
    // Scales the image to fit the fixed box while keeping its aspect ratio.
    banner.setScaleType(ImageView.ScaleType.FIT_CENTER);
    int width = getResources().getDimensionPixelSize(R.dimen.player_banner_width);
    int height = getResources().getDimensionPixelSize(R.dimen.player_banner_height);
    addView(banner, new LayoutParams(width, height, Gravity.TOP | Gravity.RIGHT));
    // Starts with the banner hidden until show is called.
    hide();
  }

  @Override
  public View getView() {
    return this;
  }

  /**
   * @param image the banner, or null for the placeholder
   */
  public void show(Bitmap image) {
    if (image == null) {
      banner.setImageResource(R.drawable.player_banner_placeholder);
    } else {
      banner.setImageBitmap(image);
    }
    banner.setVisibility(VISIBLE);
  }

  public void hide() {
    banner.setVisibility(GONE);
  }
}
