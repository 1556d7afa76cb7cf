/*
 * Server-side dispatcher for VideoViewClient. onTransact checks the interface token, reads any
 * arguments, calls the abstract method and writes a no-exception marker. The codes are 1 for
 * setVideoSize, 2 for start, 3 for pause and 4 for stop. asInterface returns the local object or a
 * VideoViewClientProxy.
 */
package com.google.android.youtube.api.jar.client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class VideoViewClientStub extends Binder implements VideoViewClient {
  public VideoViewClientStub() {
    // tag the binder with the interface it implements
    attachInterface(this, "com.google.android.youtube.api.jar.client.IVideoViewClient");
  }

  public static VideoViewClient asInterface(IBinder iBinder) {
    // A null binder yields null, not a proxy.
    if (iBinder == null) {
      return null;
    }
    
    // reuse a local implementation if there is one, otherwise wrap the binder in a proxy
    IInterface local = iBinder.queryLocalInterface("com.google.android.youtube.api.jar.client.IVideoViewClient");
    if (local != null && local instanceof VideoViewClient) {
      return (VideoViewClient)local;
    }
    return new VideoViewClientProxy(iBinder);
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
      reply.writeString("com.google.android.youtube.api.jar.client.IVideoViewClient");
      return true;
    }
    
    case 1:{
      data.enforceInterface("com.google.android.youtube.api.jar.client.IVideoViewClient");
      // Arguments are evaluated left to right, so the first int read is the width and the second
      // is the height.
      setVideoSize(data.readInt(), data.readInt());
      reply.writeNoException();
      return true;
    }

    case 2: {
      data.enforceInterface("com.google.android.youtube.api.jar.client.IVideoViewClient");
      start();
      reply.writeNoException();
      return true;
    }

    case 3: {
      data.enforceInterface("com.google.android.youtube.api.jar.client.IVideoViewClient");
      pause();
      reply.writeNoException();
      return true;
    }

    case 4: {
      data.enforceInterface("com.google.android.youtube.api.jar.client.IVideoViewClient");
      stop();
      reply.writeNoException();
      return true;
    }


    }
    // Unknown codes fall through to Binder's default handling.
    return super.onTransact(msg, data, reply, flags);
  }
}
