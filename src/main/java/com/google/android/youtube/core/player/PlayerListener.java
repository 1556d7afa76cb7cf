/*
 * Callbacks from PlayerHelper for the end of preparation, a change of the playing state,
 * completion, and a MediaPlayer error with its what and extra codes.
 */
package com.google.android.youtube.core.player;

/**
 * What a {@link PlayerHelper} reports of its media player, on the UI thread.
 */
interface PlayerListener {

  void onPrepared();

  void onPlayingChanged(boolean playing);

  void onCompletion();

  void onPlayerError(int what, int extra);
}
