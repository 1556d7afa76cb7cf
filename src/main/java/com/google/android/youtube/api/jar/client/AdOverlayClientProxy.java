/*
 * Sends IAdOverlayClient calls to another object over a binder. Each method writes the interface
 * descriptor and its arguments into a pooled Parcel, makes a blocking transact with a fixed code
 * and rethrows any exception the receiver reported. Both Parcels are recycled in finally, even
 * when the call fails. Codes and write order must match the cases in
 * AdOverlayClientStub.onTransact.
 */
package com.google.android.youtube.api.jar.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.youtube.api.service.aidl.AdOverlayCallback;

final class AdOverlayClientProxy
  implements IAdOverlayClient
{
  /**
   * Target of every transact; asBinder returns it, so passing this proxy over a binder passes the
   * original remote object.
   */
  private IBinder remote;

  AdOverlayClientProxy(IBinder remote)
  {
    this.remote = remote;
  }

  @Override
  public final IBinder asBinder()
  {
    return this.remote;
  }

  @Override
  public final void dismiss()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      // The stub's enforceInterface checks this descriptor before reading any arguments, so it
      // must be written first.
      data.writeInterfaceToken("com.google.android.youtube.api.jar.client.IAdOverlayClient");
      // Code 3 selects dismiss in the stub; flags 0 means the call waits for the reply.
      this.remote.transact(3, data, reply, 0);
      // Rethrows here any exception the stub recorded in place of writeNoException.
      reply.readException();
      return;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public final void setCallback(AdOverlayCallback callback)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.google.android.youtube.api.jar.client.IAdOverlayClient");
      // A null callback is sent as a null binder instead of failing on asBinder.
      data.writeStrongBinder(callback != null ? callback.asBinder() : null);
      this.remote.transact(1, data, reply, 0);
      reply.readException();
      return;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public final void setDimensions(int width, int height)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.google.android.youtube.api.jar.client.IAdOverlayClient");
      data.writeInt(width);
      data.writeInt(height);
      this.remote.transact(5, data, reply, 0);
      reply.readException();
      return;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public final void setVisible(boolean visible)
    throws RemoteException
  {
    int flag = 0;
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.google.android.youtube.api.jar.client.IAdOverlayClient");
      // True is sent as 1 and false as 0; the stub reads any nonzero int as true.
      if (visible)
        flag = 1;
      data.writeInt(flag);
      this.remote.transact(4, data, reply, 0);
      reply.readException();
      return;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public final void showAd(String title, boolean skippable, boolean clickable, String clickUrl)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.google.android.youtube.api.jar.client.IAdOverlayClient");
      data.writeString(title);
      data.writeInt(skippable ? 1 : 0);
      data.writeInt(clickable ? 1 : 0);
      data.writeString(clickUrl);
      this.remote.transact(2, data, reply, 0);
      reply.readException();
      return;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
}
