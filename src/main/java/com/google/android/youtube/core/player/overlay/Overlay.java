/*
 * Each overlay supplies one view, and both overlays shown return themselves.
 */
package com.google.android.youtube.core.player.overlay;

import android.view.View;

/**
 * Something drawn over the video; {@link com.google.android.youtube.core.player.PlayerView} stacks
 * the views of its overlays.
 */
public interface Overlay {

  View getView();
}
