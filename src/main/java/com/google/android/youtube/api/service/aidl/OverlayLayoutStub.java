/*
 * Base for service-side OverlayLayout objects, which cross the binder only as identities, for
 * example as the argument of RemoteSurfaceViewClient.setLayout. asInterface maps a received
 * IBinder back to the local object or to an OverlayLayoutProxy.
 */
package com.google.android.youtube.api.service.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receiving side of IOverlayLayout (the stub of {@link OverlayLayout}); answers only the
 * interface query.
 */
public abstract class OverlayLayoutStub extends Binder implements OverlayLayout {

  static final String DESCRIPTOR = "com.google.android.youtube.api.service.aidl.IOverlayLayout";

  public OverlayLayoutStub() {
    // Lets queryLocalInterface return this object, so in-process callers get it back unwrapped.
    attachInterface(this, DESCRIPTOR);
  }

  /**
   * Null for a null binder; the object itself when it lives in this process, else a proxy.
   */
  public static OverlayLayout asInterface(IBinder binder) {
    if (binder == null) {
      return null;
    }
    IInterface local = binder.queryLocalInterface(DESCRIPTOR);
    if (local instanceof OverlayLayout) {
      return (OverlayLayout) local;
    }
    return new OverlayLayoutProxy(binder);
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
      default:
        // Other codes go to Binder's own handling, which returns false for unknown ones.
        return super.onTransact(code, data, reply, flags);
    }
  }
}
