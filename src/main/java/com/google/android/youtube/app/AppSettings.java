/*
 * Reads the app's switches from boolean resources through the given context on every call; the
 * player's two switches, autoplay allowed and keep screen on, are bundled into a PlayerConfig.
 */
package com.google.android.youtube.app;

import android.content.Context;

import com.google.android.youtube.core.player.PlayerConfig;
import com.google.androud.youtube.R;

/**
 * The app's configuration, from its resources.
 */
public final class AppSettings {

  private final Context context;

  public AppSettings(Context context) {
    this.context = context;
  }

  /**
   * @return whether live events are offered
   */
  public boolean isLiveEnabled() {
    return context.getResources().getBoolean(R.bool.live_enabled);
  }

  /**
   * @return how the player behaves
   */
  public PlayerConfig getPlayerSettings() {
    // Builds a new PlayerConfig on each call; the application caches the first one it gets.
    return new PlayerConfig(context.getResources().getBoolean(R.bool.player_autoplay_allowed),
        context.getResources().getBoolean(R.bool.player_keep_screen_on));
  }
}
