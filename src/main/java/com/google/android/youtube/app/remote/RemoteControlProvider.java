/*
 * Keeps the current RemoteControl and passes every replacement, null included, to each registered
 * listener. Listeners sit in a copy-on-write set, so one may add or remove listeners while it is
 * being notified.
 */
package com.google.android.youtube.app.remote;

import com.google.android.youtube.core.utils.Preconditions;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Holds the remote control of the screen the app is connected to, if any, and tells its listeners
 * when that changes. With no screen connected it holds none.
 */
public final class RemoteControlProvider {

  /**
   * Copy-on-write: the loop in setRemoteControl walks a snapshot. Adding the same listener twice
   * registers it once.
   */
  private final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
  private RemoteControl remoteControl;

  public RemoteControl getRemoteControl() {
    return remoteControl;
  }

  public void setRemoteControl(RemoteControl remoteControl) {
    // The field is set before any listener runs, so a listener that calls getRemoteControl already
    // sees the new value.
    this.remoteControl = remoteControl;
    for (Object listener : listeners) {
      ((RemoteControlListener) listener).onRemoteControlChanged(remoteControl);
    }
  }

  public void addListener(RemoteControlListener listener) {
    listeners.add(Preconditions.checkNotNull(listener, "listener can't be null"));
  }

  public void removeListener(RemoteControlListener listener) {
    listeners.remove(listener);
  }
}
