/*
 * Defines the two player-UI calls, which the stub numbers 1 and 2 and the proxy sends in that
 * order.
 */
package com.google.android.youtube.api.jar.client;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.youtube.api.service.aidl.PlayerUiListener;

/**
 * Player view calls over binder, made by the player service on the client's view.
 */
public interface PlayerUiClient extends IInterface {

  void setListener(PlayerUiListener listener) throws RemoteException;

  void setFullscreen(boolean fullscreen) throws RemoteException;
}
