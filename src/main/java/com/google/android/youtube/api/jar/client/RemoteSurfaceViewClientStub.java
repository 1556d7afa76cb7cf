/*
 * Server-side dispatcher for RemoteSurfaceViewClient. onTransact checks the interface token of
 * each incoming call, reads the arguments in the order the proxy wrote them, calls the matching
 * abstract method, and then writes a no-exception marker followed by any result. asInterface gives
 * callers either the local object or a RemoteSurfaceViewClientProxy around a remote binder.
 */
package com.google.android.youtube.api.jar.client;

import android.graphics.Rect;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder-side base for IRemoteSurfaceViewClient; subclasses supply its methods.
 * Codes 1 to 8 here must match the codes the proxy sends.
 */
public abstract class RemoteSurfaceViewClientStub extends Binder implements RemoteSurfaceViewClient {
  /**
   * attachInterface lets queryLocalInterface return this object for a binder in the same process,
   * so asInterface can skip marshalling.
   */
  public RemoteSurfaceViewClientStub() {
    // tag the binder with the interface it implements
    attachInterface(this, "com.google.android.youtube.api.jar.client.IRemoteSurfaceViewClient");
  }

  public static RemoteSurfaceViewClient asInterface(IBinder iBinder) {
    // A null binder yields null, not a proxy.
    if (iBinder == null) {
      return null;
    }
    
    // reuse a local implementation if there is one, otherwise wrap the binder in a proxy
    IInterface local = iBinder.queryLocalInterface("com.google.android.youtube.api.jar.client.IRemoteSurfaceViewClient");
    // A local object that is not a RemoteSurfaceViewClient still gets wrapped in a proxy.
    if (local != null && local instanceof RemoteSurfaceViewClient) {
      return (RemoteSurfaceViewClient)local;
    }
    return new RemoteSurfaceViewClientProxy(iBinder);
  }

  @Override
  public IBinder asBinder() {
    return this;
  }

  // dispatches incoming calls to the implementation
  @Override
  public boolean onTransact(int msg, Parcel data, Parcel reply, int flags) throws RemoteException {
    switch (msg) {
    // Answers the framework's descriptor query with the interface name and no token check.
    case IBinder.INTERFACE_TRANSACTION: {
      reply.writeString("com.google.android.youtube.api.jar.client.IRemoteSurfaceViewClient");
      return true;
    }
    
    case 1: {
      // enforceInterface throws SecurityException when the token at the head of the parcel is not
      // this interface's name.
      data.enforceInterface("com.google.android.youtube.api.jar.client.IRemoteSurfaceViewClient");
      // The layout arrives as a binder and is turned back into an OverlayLayout by
      // OverlayLayoutStub.asInterface.
      setLayout(com.google.android.youtube.api.service.aidl.OverlayLayoutStub.asInterface(data.readStrongBinder()));
      reply.writeNoException();
      return true;
    }

    case 2: {
      data.enforceInterface("com.google.android.youtube.api.jar.client.IRemoteSurfaceViewClient");
      boolean _result = isVisible();
      reply.writeNoException();
      // true is written as 1 and false as 0, after the no-exception marker that the proxy's
      // readException consumes.
      reply.writeInt(_result ? 1 : 0);
      return true;
    }
    case 3: {
      data.enforceInterface("com.google.android.youtube.api.jar.client.IRemoteSurfaceViewClient");
      Rect _result = getBounds();
      reply.writeNoException();
      // A presence int comes first: 1 followed by the Rect, or a lone 0 for null, which is the
      // layout the proxy's getBounds reads.
      if (_result != null) {
        reply.writeInt(1);
        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
      } else {
        reply.writeInt(0);
      }
      return true;
    }
    case 4: {
      data.enforceInterface("com.google.android.youtube.api.jar.client.IRemoteSurfaceViewClient");
      // Any nonzero int becomes true.
      setVisible(0 != data.readInt());
      reply.writeNoException();
      return true;
    }
    case 5: {
      data.enforceInterface("com.google.android.youtube.api.jar.client.IRemoteSurfaceViewClient");
      // Java evaluates arguments left to right, so the first int read is the width and the second
      // is the height, matching the proxy's write order.
      setSize(data.readInt(), data.readInt());
      reply.writeNoException();
      return true;
    }
    case 6: {
      data.enforceInterface("com.google.android.youtube.api.jar.client.IRemoteSurfaceViewClient");
      setSystemUiVisibility(data.readInt());
      reply.writeNoException();
      return true;
    }
    case 7: {
      data.enforceInterface("com.google.android.youtube.api.jar.client.IRemoteSurfaceViewClient");
      close();
      reply.writeNoException();
      return true;
    }
    case 8: {
      data.enforceInterface("com.google.android.youtube.api.jar.client.IRemoteSurfaceViewClient");
      setAlpha(data.readInt());
      reply.writeNoException();
      return true;
    }
    }
    // Unknown codes fall through to Binder's default handling.
    return super.onTransact(msg, data, reply, flags);
  }
}
