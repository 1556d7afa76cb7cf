/*
 * A callback for a connect attempt: onConnected() receives the found device, and onFailure() is
 * called otherwise.
 */
package com.google.android.youtube.app.remote;

public abstract interface ConnectCallback
{
  public abstract void onFailure();

  public abstract void onConnected(DiscoveredDevice device);
}
