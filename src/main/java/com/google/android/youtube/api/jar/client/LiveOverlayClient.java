/*
 * Defines the three live-overlay calls, which the stub numbers 1 to 3 and the proxy sends.
 * Changing a signature means matching both the stub and the proxy.
 */
package com.google.android.youtube.api.jar.client;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.youtube.api.service.aidl.LiveOverlayListener;

/**
 * Live overlay calls over binder, made by the player service on the client's overlay.
 */
public interface LiveOverlayClient extends IInterface {

  void setListener(LiveOverlayListener listener) throws RemoteException;

  void seekTo(long time, boolean startInQ, boolean autoPlay) throws RemoteException;

  void play() throws RemoteException;
}
