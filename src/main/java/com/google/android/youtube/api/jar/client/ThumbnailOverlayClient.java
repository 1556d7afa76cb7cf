/*
 * Binder interface for a thumbnail overlay: showing, hiding and releasing it, and setting its
 * bitmap. Each call can fail with RemoteException.
 */
package com.google.android.youtube.api.jar.client;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

public interface ThumbnailOverlayClient extends IInterface {
  public abstract void show() throws RemoteException;

  public abstract void release() throws RemoteException;

  public abstract void setThumbnail(Bitmap thumbnail) throws RemoteException;

  public abstract void hide() throws RemoteException;

}
