/*
 * Wraps an IBinder and turns show, hide, release and setThumbnail into blocking transactions with
 * codes 1 to 4. Each builds a parcel that starts with the interface token and sends it through
 * call(). The empty reply is recycled at once because none of these calls returns a value.
 */
package com.google.android.youtube.api.jar.client;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Sending side of IThumbnailOverlayClient, in the order ThumbnailOverlayClientStub reads.
 */
final class ThumbnailOverlayClientProxy implements ThumbnailOverlayClient {

  private final IBinder remote;

  ThumbnailOverlayClientProxy(IBinder remote) {
    this.remote = remote;
  }

  @Override
  public IBinder asBinder() {
    return remote;
  }

  @Override
  public void show() throws RemoteException {
    Parcel data = obtain();
    call(1, data).recycle();
  }

  @Override
  public void hide() throws RemoteException {
    Parcel data = obtain();
    call(2, data).recycle();
  }

  @Override
  public void release() throws RemoteException {
    Parcel data = obtain();
    call(3, data).recycle();
  }

  @Override
  public void setThumbnail(Bitmap thumbnail) throws RemoteException {
    Parcel data = obtain();
    // A presence int precedes the bitmap: 1 followed by the bitmap's own parcel form, or 0 alone
    // for null. The receiver must read the int before deciding whether to unparcel a bitmap.
    if (thumbnail != null) {
      data.writeInt(1);
      thumbnail.writeToParcel(data, 0);
    } else {
      data.writeInt(0);
    }
    call(4, data).recycle();
  }

  private Parcel obtain() {
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken("com.google.android.youtube.api.jar.client.IThumbnailOverlayClient");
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
      reply.readException();
      sent = true;
      return reply;
    } finally {
      data.recycle();
      // The reply is kept only when it is returned to the caller; otherwise it goes back to the
      // pool here.
      if (!sent) {
        reply.recycle();
      }
    }
  }
}
