/*
 * Gets one call for each tap on a PlayerView, or for each performClick on it.
 */
package com.google.android.youtube.core.player;

/**
 * Told of taps on a {@link PlayerView}.
 */
public interface ViewListener {

  void onClick();
}
