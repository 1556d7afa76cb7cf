/*
 * Binder interface for driving a video view: setting its size, and starting, pausing or stopping
 * playback. Each call can fail with RemoteException.
 */
package com.google.android.youtube.api.jar.client;

import android.os.IInterface;
import android.os.RemoteException;

public interface VideoViewClient extends IInterface {
  public abstract void setVideoSize(int width, int height) throws RemoteException;

  public abstract void stop() throws RemoteException;

  public abstract void start() throws RemoteException;

  public abstract void pause() throws RemoteException;


}
