/*
 * MediaRouteManager calls it once on register and after each change, null included.
 */
package com.google.android.youtube.app.remote;

/**
 * Handed the current remote control, or null when there is none.
 */
public interface RemoteControlChangeListener {
  void setRemoteControl(RemoteControl remoteControl);
}
