/*
 * Server-side dispatcher for ThumbnailOverlayClient. onTransact checks the interface token, reads
 * any argument, calls the abstract method and writes a no-exception marker. The codes are 1 for
 * show, 2 for hide, 3 for release and 4 for setThumbnail, and a sender must use the same numbers.
 * asInterface returns the local object or a ThumbnailOverlayClientProxy.
 */
package com.google.android.youtube.api.jar.client;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ThumbnailOverlayClientStub extends Binder implements ThumbnailOverlayClient {
  public ThumbnailOverlayClientStub() {
    // tag the binder with the interface it implements
    attachInterface(this, "com.google.android.youtube.api.jar.client.IThumbnailOverlayClient");
  }

  public static ThumbnailOverlayClient asInterface(IBinder iBinder) {
    // A null binder yields null, not a proxy.
    if (iBinder == null) {
      return null;
    }
    
    // reuse a local implementation if there is one, otherwise wrap the binder in a proxy
    IInterface local = iBinder.queryLocalInterface("com.google.android.youtube.api.jar.client.IThumbnailOverlayClient");
    if (local != null && local instanceof ThumbnailOverlayClient) {
      return (ThumbnailOverlayClient)local;
    }
    return new ThumbnailOverlayClientProxy(iBinder);
  }

  @Override
  public IBinder asBinder() {
    return this;
  }

  // dispatches incoming calls to the implementation
  @Override
  public boolean onTransact(int msg, Parcel data, Parcel reply, int flags) throws RemoteException {
    switch (msg) {
    case IBinder.INTERFACE_TRANSACTION: {
      // Answers the framework's descriptor query with the interface name.
      reply.writeString("com.google.android.youtube.api.jar.client.IThumbnailOverlayClient");
      return true;
    }
    
    case 1: {
      data.enforceInterface("com.google.android.youtube.api.jar.client.IThumbnailOverlayClient");
      show();
      reply.writeNoException();
      return true;
    }

    case 2: {
      data.enforceInterface("com.google.android.youtube.api.jar.client.IThumbnailOverlayClient");
      hide();
      reply.writeNoException();
      return true;
    }

    case 4: {
      data.enforceInterface("com.google.android.youtube.api.jar.client.IThumbnailOverlayClient");
      // A presence int comes first: 0 passes null, and anything else means a Bitmap follows and is
      // read with Bitmap.CREATOR.
      setThumbnail(0 != data.readInt() ? Bitmap.CREATOR.createFromParcel(data) : null);
      reply.writeNoException();
      return true;
    }

    case 3: {
      data.enforceInterface("com.google.android.youtube.api.jar.client.IThumbnailOverlayClient");
      release();
      reply.writeNoException();
      return true;
    }


    }
    // Unknown codes fall through to Binder's default handling.
    return super.onTransact(msg, data, reply, flags);
  }
}
