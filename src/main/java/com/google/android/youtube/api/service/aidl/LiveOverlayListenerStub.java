/*
 * Base for service-side LiveOverlayListener objects. Subclasses implement onDismiss, which
 * onTransact calls for each checked request, and asInterface gives callers the local object or a
 * LiveOverlayListenerProxy.
 */
package com.google.android.youtube.api.service.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receiving side of ILiveOverlayListener: code 1 onDismiss.
 */
public abstract class LiveOverlayListenerStub extends Binder
    implements LiveOverlayListener {

  static final String DESCRIPTOR =
      "com.google.android.youtube.api.service.aidl.ILiveOverlayListener";

  public LiveOverlayListenerStub() {
    // Without this registration, queryLocalInterface would return null and even in-process callers
    // would get a proxy.
    attachInterface(this, DESCRIPTOR);
  }

  /**
   * Null for a null binder; the object itself when it lives in this process, else a proxy.
   */
  public static LiveOverlayListener asInterface(IBinder binder) {
    if (binder == null) {
      return null;
    }
    IInterface local = binder.queryLocalInterface(DESCRIPTOR);
    if (local instanceof LiveOverlayListener) {
      return (LiveOverlayListener) local;
    }
    return new LiveOverlayListenerProxy(binder);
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
        // A mismatched token throws SecurityException, so onDismiss never runs for a request meant
        // for another interface.
        data.enforceInterface(DESCRIPTOR);
        onDismiss();
        // Tells the proxy's readException that the call finished normally.
        reply.writeNoException();
        return true;
      default:
        return super.onTransact(code, data, reply, flags);
    }
  }
}
