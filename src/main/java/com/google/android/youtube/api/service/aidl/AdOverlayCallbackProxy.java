/*
 * Lets code in one process call an AdOverlayCallback that lives behind an IBinder. Each method
 * sends a blocking transaction whose code matches AdOverlayCallbackStub's switch, with nothing
 * beyond the interface token.
 */
package com.google.android.youtube.api.service.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Sending side of IAdOverlayCallback, used by the client for a callback living in the service.
 */
final class AdOverlayCallbackProxy implements AdOverlayCallback {

  private final IBinder remote;

  AdOverlayCallbackProxy(IBinder remote) {
    this.remote = remote;
  }

  @Override
  public IBinder asBinder() {
    return remote;
  }

  @Override
  public void onClick() throws RemoteException {
    Parcel data = obtain();
    call(1, data).recycle();
  }

  @Override
  public void reportError() throws RemoteException {
    Parcel data = obtain();
    call(2, data).recycle();
  }

  private Parcel obtain() {
    Parcel data = Parcel.obtain();
    // Uses the stub's DESCRIPTOR so the token always matches what enforceInterface checks on the
    // receiving side.
    data.writeInterfaceToken(AdOverlayCallbackStub.DESCRIPTOR);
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
      // Throws here if the reply carries an exception instead of the no-exception marker.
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
