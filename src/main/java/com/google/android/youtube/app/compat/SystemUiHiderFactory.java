/*
 * Static factory that builds a SystemUiHider for a player screen from the activity's window, its
 * player view and a listener; the private constructor keeps it from being instantiated.
 */
package com.google.android.youtube.app.compat;

import android.app.Activity;

import com.google.android.youtube.core.player.PlayerView;
import com.google.android.youtube.core.v11.ui.SystemUiHider;
import com.google.android.youtube.core.v11.ui.SystemUiListener;

/**
 * Makes the system UI hider of a player screen.
 */
public final class SystemUiHiderFactory {

  private SystemUiHiderFactory() {
  }

  public static SystemUiHider create(Activity activity, PlayerView playerView,
      SystemUiListener listener) {
    return new SystemUiHider(activity.getWindow(), playerView, listener);
  }
}
