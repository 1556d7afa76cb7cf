/*
 * Receives AtHomeConnection state changes; AtHomeRemoteController implements it.
 */
package com.google.android.youtube.app.remote;

public abstract interface ConnectionStateListener
{
  public abstract void onConnectionStateChanged(AtHomeConnection.ConnectionState state);
}
