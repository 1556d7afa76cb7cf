/*
 * Packs each live-overlay call into a parcel headed by the stub's descriptor and sends it
 * synchronously. Using LiveOverlayClientStub.DESCRIPTOR keeps the token that the stub's
 * enforceInterface checks in one place.
 */
package com.google.android.youtube.api.jar.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.youtube.api.service.aidl.LiveOverlayListener;

/**
 * Sending side of ILiveOverlayClient.
 */
final class LiveOverlayClientProxy implements LiveOverlayClient {

  private final IBinder remote;

  LiveOverlayClientProxy(IBinder remote) {
    this.remote = remote;
  }

  @Override
  public IBinder asBinder() {
    return remote;
  }

  @Override
  public void setListener(LiveOverlayListener listener) throws RemoteException {
    Parcel data = obtain();
    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
    call(1, data).recycle();
  }

  @Override
  public void seekTo(long time, boolean startInQ, boolean autoPlay) throws RemoteException {
    Parcel data = obtain();
    // The argument order must match the stub's read order: the long time, then startInQ and
    // autoPlay as 1 or 0. For example, seekTo(5000, true, false) writes 5000, 1, 0.
    data.writeLong(time);
    data.writeInt(startInQ ? 1 : 0);
    data.writeInt(autoPlay ? 1 : 0);
    call(2, data).recycle();
  }

  @Override
  public void play() throws RemoteException {
    Parcel data = obtain();
    call(3, data).recycle();
  }

  private Parcel obtain() {
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken(LiveOverlayClientStub.DESCRIPTOR);
    return data;
  }

  /**
   * Sends one synchronous call and rethrows what the receiver threw; returns the reply, read past
   * its exception header, for the caller to recycle.
   */
  private Parcel call(int code, Parcel data) throws RemoteException {
    Parcel reply = Parcel.obtain();
    // sent becomes true only after readException returns, so a failed call recycles the reply here
    // and a successful one hands it to the caller.
    boolean sent = false;
    try {
      remote.transact(code, data, reply, 0);
      reply.readException();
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
