/*
 * DefaultLiveOverlay calls onDismiss after hiding its label on a tap.
 */
package com.google.android.youtube.core.player.overlay;

/**
 * Told when the user dismisses a {@link PlayerOverlay}.
 */
public interface OverlayListener {

  void onDismiss();
}
