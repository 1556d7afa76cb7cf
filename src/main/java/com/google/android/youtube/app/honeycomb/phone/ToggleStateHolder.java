package com.google.android.youtube.app.honeycomb.phone;

/**
 * Maintains a state that is either active or not, and a "ready" state for an Activity's
 * corresponding view.
 */
public abstract class ToggleStateHolder {

  private boolean active;
  private boolean ready;

  /**
   * Deactivates the activity. Generally, this should be called when the activity is
   * paused.
   */
  public final void deactivate() {
    active = false;
  }

  /**
   * Activates the activity. Generally, this should be called on as many
   * events as possible to make sure we state up to date.
   */
  public final void activate() {
    // Once set, ready never goes back to false here. Only active is cleared, by deactivate.
    boolean wasReady = ready;
    if (!wasReady) {
      ready = true;
    }
    boolean wasActive = active;
    if (!wasActive) {
      active = true;
    }
  }
}
