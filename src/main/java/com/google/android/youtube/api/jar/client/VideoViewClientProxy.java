/*
 * Forwards video view calls to the IBinder it wraps as blocking transactions with codes 1 to 4.
 * Every request starts with the interface token from obtain(), and call() returns the reply only
 * after checking it for an exception.
 */
package com.google.android.youtube.api.jar.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Sending side of IVideoViewClient, in the order VideoViewClientStub reads.
 */
final class VideoViewClientProxy implements VideoViewClient {

  private final IBinder remote;

  VideoViewClientProxy(IBinder remote) {
    this.remote = remote;
  }

  @Override
  public IBinder asBinder() {
    return remote;
  }

  @Override
  public void setVideoSize(int width, int height) throws RemoteException {
    Parcel data = obtain();
    // Width is written before height, and the receiver reads the two ints back in that same order.
    // Swapping these lines would swap the dimensions, so 1280x720 would arrive as 720x1280.
    data.writeInt(width);
    data.writeInt(height);
    call(1, data).recycle();
  }

  @Override
  public void start() throws RemoteException {
    Parcel data = obtain();
    call(2, data).recycle();
  }

  @Override
  public void pause() throws RemoteException {
    Parcel data = obtain();
    call(3, data).recycle();
  }

  @Override
  public void stop() throws RemoteException {
    Parcel data = obtain();
    call(4, data).recycle();
  }

  private Parcel obtain() {
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken("com.google.android.youtube.api.jar.client.IVideoViewClient");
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
      // Flags 0 makes this a two-way call that blocks until the receiver's onTransact returns.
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
