/*
 * Base for service-side PlayerUiListener objects. The constructor registers the object,
 * asInterface returns it directly in-process or wraps the binder in a PlayerUiListenerProxy, and
 * onTransact turns each checked request into an onClick call.
 */
package com.google.android.youtube.api.service.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receiving side of IPlayerUiListener: code 1 onClick.
 */
public abstract class PlayerUiListenerStub extends Binder
    implements PlayerUiListener {

  static final String DESCRIPTOR =
      "com.google.android.youtube.api.service.aidl.IPlayerUiListener";

  public PlayerUiListenerStub() {
    attachInterface(this, DESCRIPTOR);
  }

  /**
   * Null for a null binder; the object itself when it lives in this process, else a proxy.
   */
  public static PlayerUiListener asInterface(IBinder binder) {
    if (binder == null) {
      return null;
    }
    IInterface local = binder.queryLocalInterface(DESCRIPTOR);
    // This is an instanceof check rather than a cast, so a local object of another interface under
    // the same descriptor still gets a proxy.
    if (local instanceof PlayerUiListener) {
      return (PlayerUiListener) local;
    }
    return new PlayerUiListenerProxy(binder);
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
        onClick();
        // Written only after onClick returns; if onClick throws, the exception reaches the proxy
        // instead.
        reply.writeNoException();
        return true;
      default:
        return super.onTransact(code, data, reply, flags);
    }
  }
}
