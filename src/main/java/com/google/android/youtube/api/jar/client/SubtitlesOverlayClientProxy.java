/*
 * Turns each subtitle overlay call into a blocking binder transaction on the wrapped IBinder.
 * obtain() starts a parcel with the interface token, the method appends its arguments, and call()
 * sends the parcel with a numbered code and recycles what it can. Codes 1 to 4 must match the
 * receiving stub's switch.
 */
package com.google.android.youtube.api.jar.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Sending side of ISubtitlesOverlayClient; the windows travel as a typed list of
 * SubtitleWindowSnapshot.
 */
final class SubtitlesOverlayClientProxy implements SubtitlesOverlayClient {

  private final IBinder remote;

  SubtitlesOverlayClientProxy(IBinder remote) {
    this.remote = remote;
  }

  @Override
  public IBinder asBinder() {
    return remote;
  }

  @Override
  public void setSubtitleWindows(List windows) throws RemoteException {
    // A null list is written as a count of -1, which the receiver reads back as null.
    Parcel data = obtain();
    data.writeTypedList(windows);
    call(1, data).recycle();
  }

  @Override
  public void show() throws RemoteException {
    Parcel data = obtain();
    call(2, data).recycle();
  }

  @Override
  public void hide() throws RemoteException {
    Parcel data = obtain();
    call(3, data).recycle();
  }

  @Override
  public void setTextSize(int textSize) throws RemoteException {
    Parcel data = obtain();
    data.writeInt(textSize);
    call(4, data).recycle();
  }

  private Parcel obtain() {
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken("com.google.android.youtube.api.jar.client.ISubtitlesOverlayClient");
    return data;
  }

  /**
   * Sends one synchronous call and rethrows what the receiver threw; returns the reply, read past
   * its exception header, for the caller to recycle.
   */
  private Parcel call(int code, Parcel data) throws RemoteException {
    Parcel reply = Parcel.obtain();
    boolean sent = false;
    try {
      remote.transact(code, data, reply, 0);
      reply.readException();
      // This is set only after readException returns, so a receiver-side exception leaves it false
      // and the reply is recycled below.
      sent = true;
      return reply;
    } finally {
      data.recycle();
      if (!sent) {
        reply.recycle();
      }
    }
  }
}
