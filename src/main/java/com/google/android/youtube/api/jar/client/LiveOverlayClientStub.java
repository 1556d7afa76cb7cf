/*
 * Decodes incoming live-overlay transactions and calls the subclass's methods on the binder thread
 * that received them. Each case checks the interface token, reads the arguments in the order the
 * proxy wrote them, runs the method, and writes the no-exception header that the proxy's
 * readException consumes. Unknown codes fall through to Binder's default handling.
 */
package com.google.android.youtube.api.jar.client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.youtube.api.service.aidl.LiveOverlayListenerStub;

/**
 * Receiving side of ILiveOverlayClient: codes 1 setListener, 2 seekTo, 3 play.
 */
public abstract class LiveOverlayClientStub extends Binder implements LiveOverlayClient {

  static final String DESCRIPTOR = "com.google.android.youtube.api.jar.client.ILiveOverlayClient";

  public LiveOverlayClientStub() {
    // Registering this object under DESCRIPTOR is what lets asInterface in the same process find
    // it through queryLocalInterface and skip the proxy.
    attachInterface(this, DESCRIPTOR);
  }

  /**
   * Null for a null binder; the object itself when it lives in this process, else a proxy.
   */
  public static LiveOverlayClient asInterface(IBinder binder) {
    if (binder == null) {
      return null;
    }
    IInterface local = binder.queryLocalInterface(DESCRIPTOR);
    if (local instanceof LiveOverlayClient) {
      return (LiveOverlayClient) local;
    }
    return new LiveOverlayClientProxy(binder);
  }

  @Override
  public IBinder asBinder() {
    return this;
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    switch (code) {
      case INTERFACE_TRANSACTION:
        reply.writeString(DESCRIPTOR);
        return true;
      case 1:
        data.enforceInterface(DESCRIPTOR);
        setListener(LiveOverlayListenerStub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        return true;
      case 2:
        data.enforceInterface(DESCRIPTOR);
        // Java evaluates arguments left to right, so the long is read first, then startInQ, then
        // autoPlay, matching the proxy's write order.
        seekTo(data.readLong(), data.readInt() != 0, data.readInt() != 0);
        reply.writeNoException();
        return true;
      case 3:
        data.enforceInterface(DESCRIPTOR);
        play();
        reply.writeNoException();
        return true;
      default:
        return super.onTransact(code, data, reply, flags);
    }
  }
}
