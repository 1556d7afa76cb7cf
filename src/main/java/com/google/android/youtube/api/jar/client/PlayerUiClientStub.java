/*
 * Decodes incoming player-UI transactions on the binder thread and calls the subclass's
 * setListener or setFullscreen. Each case checks the interface token, reads the arguments in the
 * proxy's order, and writes the no-exception header the proxy's readException expects.
 */
package com.google.android.youtube.api.jar.client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.youtube.api.service.aidl.PlayerUiListenerStub;

/**
 * Receiving side of IPlayerUiClient: codes 1 setListener, 2 setFullscreen.
 */
public abstract class PlayerUiClientStub extends Binder implements PlayerUiClient {

  static final String DESCRIPTOR = "com.google.android.youtube.api.jar.client.IPlayerUiClient";

  public PlayerUiClientStub() {
    // Attaching under DESCRIPTOR lets asInterface return this object directly to callers in the
    // same process.
    attachInterface(this, DESCRIPTOR);
  }

  /**
   * Null for a null binder; the object itself when it lives in this process, else a proxy.
   */
  public static PlayerUiClient asInterface(IBinder binder) {
    if (binder == null) {
      return null;
    }
    IInterface local = binder.queryLocalInterface(DESCRIPTOR);
    if (local instanceof PlayerUiClient) {
      return (PlayerUiClient) local;
    }
    return new PlayerUiClientProxy(binder);
  }

  @Override
  public IBinder asBinder() {
    return this;
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    switch (code) {
      // This query answers with the descriptor without enforceInterface, because the caller is
      // asking which interface this binder implements.
      case INTERFACE_TRANSACTION:
        reply.writeString(DESCRIPTOR);
        return true;
      case 1:
        data.enforceInterface(DESCRIPTOR);
        setListener(PlayerUiListenerStub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        return true;
      case 2:
        data.enforceInterface(DESCRIPTOR);
        // Any non-zero int means true, so a sender writing 1 or any other non-zero value gets
        // fullscreen.
        setFullscreen(data.readInt() != 0);
        reply.writeNoException();
        return true;
      default:
        return super.onTransact(code, data, reply, flags);
    }
  }
}
