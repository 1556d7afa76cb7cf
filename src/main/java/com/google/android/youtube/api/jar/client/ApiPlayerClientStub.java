/*
 * Turns incoming binder transactions into calls on a local ApiPlayerClient. Each case checks the
 * descriptor, reads any arguments from the Parcel in order, invokes the callback and writes an
 * empty success reply. asInterface gives callers either this local object or an
 * ApiPlayerClientProxy for a remote binder, so code holding an ApiPlayerClient need not know which
 * side it is on. Any sender must use the same codes and argument order as this switch.
 */
package com.google.android.youtube.api.jar.client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receiving side of IApiPlayerClient. Subclasses implement the player callbacks, and onTransact
 * maps codes 1 to 19 onto them.
 */
public abstract class ApiPlayerClientStub extends Binder
  implements ApiPlayerClient
{
  /**
   * attachInterface lets queryLocalInterface return this object when the binder stays in-process,
   * which asInterface relies on.
   */
  public ApiPlayerClientStub()
  {
    attachInterface(this, "com.google.android.youtube.api.jar.client.IApiPlayerClient");
  }

  /**
   * Returns null for a null binder; otherwise the local object if its descriptor matches and it
   * implements ApiPlayerClient, else a proxy that parcels every call.
   */
  public static ApiPlayerClient asInterface(IBinder binder)
  {
    if (binder == null)
      return null;
    IInterface localInterface = binder.queryLocalInterface("com.google.android.youtube.api.jar.client.IApiPlayerClient");
    if ((localInterface != null) && ((localInterface instanceof ApiPlayerClient)))
      return (ApiPlayerClient)localInterface;
    return new ApiPlayerClientProxy(binder);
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
      // enforceInterface throws if the sender wrote a different descriptor, so no arguments are
      // read from a mismatched Parcel.
      data.enforceInterface("com.google.android.youtube.api.jar.client.IApiPlayerClient");
      onLoading();
      // Reached only after the callback returns, so the success marker is written only when it
      // completed.
      reply.writeNoException();
      return true;
    case 2:
      data.enforceInterface("com.google.android.youtube.api.jar.client.IApiPlayerClient");
      onLoaded();
      reply.writeNoException();
      return true;
    case 3:
      data.enforceInterface("com.google.android.youtube.api.jar.client.IApiPlayerClient");
      onPlaying();
      reply.writeNoException();
      return true;
    case 4:
      data.enforceInterface("com.google.android.youtube.api.jar.client.IApiPlayerClient");
      onPaused();
      reply.writeNoException();
      return true;
    case 5:
      data.enforceInterface("com.google.android.youtube.api.jar.client.IApiPlayerClient");
      // Arguments are read left to right: two strings, two ints, then two ints decoded as booleans
      // where any nonzero value means true, so the sender must write them in exactly that order.
      onVideoLoaded(data.readString(), data.readString(), data.readInt(), data.readInt(), data.readInt() != 0,
          data.readInt() != 0);
      reply.writeNoException();
      return true;
    case 6:
      data.enforceInterface("com.google.android.youtube.api.jar.client.IApiPlayerClient");
      onBuffering();
      reply.writeNoException();
      return true;
    case 7:
      data.enforceInterface("com.google.android.youtube.api.jar.client.IApiPlayerClient");
      onEnded();
      reply.writeNoException();
      return true;
    case 8:
      data.enforceInterface("com.google.android.youtube.api.jar.client.IApiPlayerClient");
      onStopped();
      reply.writeNoException();
      return true;
    case 9:
      data.enforceInterface("com.google.android.youtube.api.jar.client.IApiPlayerClient");
      onError(data.readString());
      reply.writeNoException();
      return true;
    case 10:
      data.enforceInterface("com.google.android.youtube.api.jar.client.IApiPlayerClient");
      // Two ints read in order; swapping them on the sending side would swap the arguments here.
      onVideoSizeChanged(data.readInt(), data.readInt());
      reply.writeNoException();
      return true;
    case 11:
      data.enforceInterface("com.google.android.youtube.api.jar.client.IApiPlayerClient");
      onBufferingEnded(data.readInt());
      reply.writeNoException();
      return true;
    case 12:
      data.enforceInterface("com.google.android.youtube.api.jar.client.IApiPlayerClient");
      onApiReady();
      reply.writeNoException();
      return true;
    case 13:
      data.enforceInterface("com.google.android.youtube.api.jar.client.IApiPlayerClient");
      onDimensionsChanged(data.readInt(), data.readInt());
      reply.writeNoException();
      return true;
    case 14:
      data.enforceInterface("com.google.android.youtube.api.jar.client.IApiPlayerClient");
      // A boolean sent as an int comes first, then a plain int; for example the ints 1 then 5000
      // call onPlayingChanged(true, 5000).
      onPlayingChanged(data.readInt() != 0, data.readInt());
      reply.writeNoException();
      return true;
    case 15:
      data.enforceInterface("com.google.android.youtube.api.jar.client.IApiPlayerClient");
      onPlaybackRateChanged(data.readInt());
      reply.writeNoException();
      return true;
    case 16:
      data.enforceInterface("com.google.android.youtube.api.jar.client.IApiPlayerClient");
      onFullscreenChanged(data.readInt() != 0);
      reply.writeNoException();
      return true;
    case 17:
      data.enforceInterface("com.google.android.youtube.api.jar.client.IApiPlayerClient");
      reportLoading();
      reply.writeNoException();
      return true;
    case 18:
      data.enforceInterface("com.google.android.youtube.api.jar.client.IApiPlayerClient");
      reportPlaying();
      reply.writeNoException();
      return true;
    case 19:
      data.enforceInterface("com.google.android.youtube.api.jar.client.IApiPlayerClient");
      reportStopped();
      reply.writeNoException();
      return true;
    // Standard descriptor query, answered with the descriptor and no token check.
    case IBinder.INTERFACE_TRANSACTION:
      reply.writeString("com.google.android.youtube.api.jar.client.IApiPlayerClient");
      return true;
    default:
      // Unknown codes go to Binder's default handling.
      return super.onTransact(code, data, reply, flags);
    }
  }
}
