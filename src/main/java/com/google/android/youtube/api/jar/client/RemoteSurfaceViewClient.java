/*
 * Declares the calls the player service makes on a client-side window: placing it in a service
 * layout, sizing it, setting its alpha and system UI flags, showing or hiding it, reading its
 * state and closing it. Each call can throw RemoteException when the cross-process call fails.
 */
package com.google.android.youtube.api.jar.client;

import android.graphics.Rect;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.youtube.api.service.aidl.OverlayLayout;

/**
 * IRemoteSurfaceViewClient: a window the client shows for a surface of the player service, placed
 * and shown by the service.
 */
public interface RemoteSurfaceViewClient extends IInterface {

  void setLayout(OverlayLayout layout) throws RemoteException;

  boolean isVisible() throws RemoteException;

  /**
   * @return where the window is on screen, null while it is not shown
   */
  Rect getBounds() throws RemoteException;

  void setVisible(boolean visible) throws RemoteException;

  void setSize(int width, int height) throws RemoteException;

  void setSystemUiVisibility(int visibility) throws RemoteException;

  void close() throws RemoteException;

  void setAlpha(int alpha) throws RemoteException;
}
