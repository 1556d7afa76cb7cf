/*
 * Callbacks told when a NamedScreen is added or removed.
 */
package com.google.android.youtube.app.remote;

public interface RemoteScreenListener {
  public void onScreenAdded(NamedScreen screen);

  public void onScreenRemoved(NamedScreen screen);
}
