/*
 * Keeps the system bars hidden over one view while the hider is enabled and hiding has been asked
 * for, and reports each bar visibility change to a SystemUiListener. setEnabled and setHidden set
 * the hidden flag and the view's system UI flags. The platform then calls
 * onSystemUiVisibilityChange, which passes the new visibility on. When the bars come back while
 * the hider had them hidden, it clears the flag and asks for the playback controls. The
 * constructor registers this object as the view's visibility listener.
 */
package com.google.android.youtube.core.v11.ui;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.youtube.core.utils.Preconditions;

/**
 * Hides the status and navigation bars over a view while enabled, and tells the listener when the
 * user brings them back.
 */
public final class SystemUiHider implements View.OnSystemUiVisibilityChangeListener {

  /**
   * Low profile dims whatever stays on screen; hide-navigation and fullscreen remove the
   * navigation and status bars.
   */
  private static final int HIDE_FLAGS = View.SYSTEM_UI_FLAG_LOW_PROFILE
      | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;

  private final Window window;
  private final View view;
  private final SystemUiListener listener;
  private boolean enabled;
  private boolean hidden;

  public SystemUiHider(Window window, View view, SystemUiListener listener) {
    this.window = window;
    this.view = Preconditions.checkNotNull(view, "view can't be null");
    this.listener = Preconditions.checkNotNull(listener, "listener can't be null");
    view.setOnSystemUiVisibilityChangeListener(this);
  }

  /**
   * A disabled hider shows the bars and ignores setHidden(true).
   */
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
    if (!enabled) {
      setHidden(false);
    }
  }

  public void setHidden(boolean hidden) {
    // Hiding needs both the request and enabled, so setHidden(true) on a disabled hider shows the
    // bars.
    this.hidden = hidden && enabled;
    view.setSystemUiVisibility(this.hidden ? HIDE_FLAGS : View.SYSTEM_UI_FLAG_VISIBLE);
    if (this.hidden) {
      window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
  }

  @Override
  public void onSystemUiVisibilityChange(int visibility) {
    // Only the navigation flag is checked: the platform clears it when the user touches the
    // screen, and that is how the bars come back.
    boolean shown = (visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0;
    listener.onControlsVisibilityChanged(shown);
    // Only a return of the bars after this hider hid them counts as the user asking for controls.
    // Clearing hidden first stops a second visibility event from calling onPlaybackControlsShown
    // again.
    if (shown && hidden) {
      hidden = false;
      listener.onPlaybackControlsShown();
    }
  }
}
