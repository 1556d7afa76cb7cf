package com.google.android.youtube.app.remote;

/**
 * Each call names the screen being added or removed.
 */
public interface RemoteScreenListener {
  public void addScreenListener(NamedScreen screen);

  public void removeScreenListener(NamedScreen screen);
}
