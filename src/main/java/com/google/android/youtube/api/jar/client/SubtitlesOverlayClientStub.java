/*
 * Server-side dispatcher for SubtitlesOverlayClient. onTransact checks the interface token,
 * unpacks the arguments, calls the abstract method and writes a no-exception marker. The codes are
 * 1 for setSubtitleWindows, 2 for show, 3 for hide and 4 for setTextSize, so a sender must use
 * these codes, which differ from the interface's declaration order. asInterface returns the local
 * object or a SubtitlesOverlayClientProxy.
 */
package com.google.android.youtube.api.jar.client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.youtube.core.model.SubtitleWindowSnapshot;

import java.util.List;

public abstract class SubtitlesOverlayClientStub extends Binder implements SubtitlesOverlayClient {
  public SubtitlesOverlayClientStub() {
    // tag the binder with the interface it implements
    attachInterface(this, "com.google.android.youtube.api.jar.client.ISubtitlesOverlayClient");
  }

  public static SubtitlesOverlayClient asInterface(IBinder iBinder) {
    // A null binder yields null, not a proxy.
    if (iBinder == null) {
      return null;
    }
    
    // reuse a local implementation if there is one, otherwise wrap the binder in a proxy
    IInterface local = iBinder.queryLocalInterface("com.google.android.youtube.api.jar.client.ISubtitlesOverlayClient");
    if (local != null && local instanceof SubtitlesOverlayClient) {
      return (SubtitlesOverlayClient)local;
    }
    return new SubtitlesOverlayClientProxy(iBinder);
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
      reply.writeString("com.google.android.youtube.api.jar.client.ISubtitlesOverlayClient");
      return true;
    }
    
    case 1: {
      data.enforceInterface("com.google.android.youtube.api.jar.client.ISubtitlesOverlayClient");
      // The list is rebuilt element by element with SubtitleWindowSnapshot.CREATOR, so the raw
      // List in the interface holds SubtitleWindowSnapshot items here, and a list written as null
      // arrives as null.
      List<SubtitleWindowSnapshot> windows = data.createTypedArrayList(SubtitleWindowSnapshot.CREATOR);
      setSubtitleWindows(windows);
      reply.writeNoException();
      return true;
    }

    case 2: {
      data.enforceInterface("com.google.android.youtube.api.jar.client.ISubtitlesOverlayClient");
      show();
      reply.writeNoException();
      return true;
    }

    case 3: {
      data.enforceInterface("com.google.android.youtube.api.jar.client.ISubtitlesOverlayClient");
      hide();
      reply.writeNoException();
      return true;
    }

    case 4: {
      data.enforceInterface("com.google.android.youtube.api.jar.client.ISubtitlesOverlayClient");
      setTextSize(data.readInt());
      reply.writeNoException();
      return true;
    }


    }
    // Unknown codes fall through to Binder's default handling.
    return super.onTransact(msg, data, reply, flags);
  }
}
