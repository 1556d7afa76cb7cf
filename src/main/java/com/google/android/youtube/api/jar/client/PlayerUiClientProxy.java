/*
 * Sends each player-UI call as a synchronous transaction. obtain writes the stub's descriptor
 * token, the method adds its arguments, and call transacts, rethrows failures from the remote side
 * and recycles the parcels.
 */
package com.google.android.youtube.api.jar.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.youtube.api.service.aidl.PlayerUiListener;

/**
 * Sending side of IPlayerUiClient.
 */
final class PlayerUiClientProxy implements PlayerUiClient {

  private final IBinder remote;

  PlayerUiClientProxy(IBinder remote) {
    this.remote = remote;
  }

  @Override
  public IBinder asBinder() {
    return remote;
  }

  @Override
  public void setListener(PlayerUiListener listener) throws RemoteException {
    Parcel data = obtain();
    // A null listener is written as a null binder, and the stub's asInterface turns it back into
    // null.
    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
    call(1, data).recycle();
  }

  @Override
  public void setFullscreen(boolean fullscreen) throws RemoteException {
    Parcel data = obtain();
    // The flag travels as an int, 1 or 0, which the stub turns back into a boolean with readInt()
    // != 0.
    data.writeInt(fullscreen ? 1 : 0);
    call(2, data).recycle();
  }

  private Parcel obtain() {
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken(PlayerUiClientStub.DESCRIPTOR);
    return data;
  }

  /**
   * Sends one synchronous call and rethrows what the receiver threw; returns the reply, read past
   * its exception header, for the caller to recycle.
   */
  private Parcel call(int code, Parcel data) throws RemoteException {
    Parcel reply = Parcel.obtain();
    // The reply is recycled here only when transact or readException throws; on success the caller
    // recycles it.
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
