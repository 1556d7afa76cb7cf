/*
 * Binder interface for a subtitles overlay: setting its windows and text size, and showing or
 * hiding it. Each call can fail with RemoteException across processes.
 */
package com.google.android.youtube.api.jar.client;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface SubtitlesOverlayClient extends IInterface {
  public abstract void setSubtitleWindows(List windows) throws RemoteException;

  public abstract void setTextSize(int textSize) throws RemoteException;

  public abstract void show() throws RemoteException;

  public abstract void hide() throws RemoteException;

}
