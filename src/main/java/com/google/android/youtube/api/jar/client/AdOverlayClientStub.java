/*
 * Receives IAdOverlayClient calls: a subclass supplies the five operations, and onTransact decodes
 * each incoming Parcel by code and calls the matching one. asInterface chooses between the local
 * object and an AdOverlayClientProxy, so callers get the same interface whether the binder is in
 * this process or another.
 */
package com.google.android.youtube.api.jar.client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.youtube.api.service.aidl.AdOverlayCallbackStub;

public abstract class AdOverlayClientStub extends Binder
  implements IAdOverlayClient
{
  public AdOverlayClientStub()
  {
    // Registers this object under the descriptor so queryLocalInterface on it finds it in-process.
    attachInterface(this, "com.google.android.youtube.api.jar.client.IAdOverlayClient");
  }

  public static IAdOverlayClient asInterface(IBinder binder)
  {
    if (binder == null)
      return null;
    // Non-null only when the binder is a local object registered with this descriptor; calls then
    // go straight to it with no parceling.
    IInterface localInterface = binder.queryLocalInterface("com.google.android.youtube.api.jar.client.IAdOverlayClient");
    if ((localInterface != null) && ((localInterface instanceof IAdOverlayClient)))
      return (IAdOverlayClient)localInterface;
    return new AdOverlayClientProxy(binder);
  }

  @Override
  public IBinder asBinder()
  {
    return this;
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    switch (code)
    {
    case 1:
      // Throws if the sender wrote a different descriptor, before any argument is read.
      data.enforceInterface("com.google.android.youtube.api.jar.client.IAdOverlayClient");
      setCallback(AdOverlayCallbackStub.asInterface(data.readStrongBinder()));
      reply.writeNoException();
      return true;
    case 2:
      data.enforceInterface("com.google.android.youtube.api.jar.client.IAdOverlayClient");
      // Java evaluates arguments left to right, so the reads follow the proxy's write order:
      // title, skippable, clickable, clickUrl.
      showAd(data.readString(), data.readInt() != 0, data.readInt() != 0, data.readString());
      reply.writeNoException();
      return true;
    case 3:
      data.enforceInterface("com.google.android.youtube.api.jar.client.IAdOverlayClient");
      dismiss();
      reply.writeNoException();
      return true;
    case 4:
      data.enforceInterface("com.google.android.youtube.api.jar.client.IAdOverlayClient");
      setVisible(data.readInt() != 0);
      reply.writeNoException();
      return true;
    case 5:
      data.enforceInterface("com.google.android.youtube.api.jar.client.IAdOverlayClient");
      setDimensions(data.readInt(), data.readInt());
      reply.writeNoException();
      return true;
    // Answers the standard descriptor query without a token check.
    case IBinder.INTERFACE_TRANSACTION:
      reply.writeString("com.google.android.youtube.api.jar.client.IAdOverlayClient");
      return true;
    default:
      return super.onTransact(code, data, reply, flags);
    }
  }
}
