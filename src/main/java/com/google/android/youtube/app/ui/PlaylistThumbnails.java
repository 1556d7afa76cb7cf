/*
 * Creates a solid-colour bitmap, sized and coloured from app resources, to stand in for a missing
 * playlist thumbnail.
 */
package com.google.android.youtube.app.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.google.androud.youtube.R;

/**
 * Thumbnails drawn for playlists that have no image of their own.
 */
public final class PlaylistThumbnails {

  /**
   * @return a thumbnail-sized bitmap in the placeholder colour, shown until a thumbnail is known
   */
  public static Bitmap createEmptyThumbnail(Resources resources) {
    // Each call allocates a new ARGB_8888 bitmap; nothing is cached.
    Bitmap bitmap = Bitmap.createBitmap(
        resources.getDimensionPixelSize(R.dimen.empty_thumbnail_width),
        resources.getDimensionPixelSize(R.dimen.empty_thumbnail_height),
        Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(resources.getColor(R.color.empty_thumbnail));
    return bitmap;
  }
}
