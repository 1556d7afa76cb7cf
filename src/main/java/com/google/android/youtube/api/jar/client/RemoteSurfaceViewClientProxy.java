/*
 * Client-side proxy that turns each RemoteSurfaceViewClient call into a Binder transaction on the
 * wrapped IBinder. Each method writes the interface token and then its arguments, sends a
 * synchronous transaction with a fixed code (setLayout 1, isVisible 2, getBounds 3, setVisible 4,
 * setSize 5, setSystemUiVisibility 6, close 7, setAlpha 8), rethrows any exception the remote side
 * wrote, reads any result and recycles both parcels in finally. The codes and the argument order
 * must match RemoteSurfaceViewClientStub.onTransact.
 */
package com.google.android.youtube.api.jar.client;

import android.graphics.Rect;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.youtube.api.service.aidl.OverlayLayout;

final class RemoteSurfaceViewClientProxy implements RemoteSurfaceViewClient {
  /**
   * Remote binder that every call goes through; asBinder returns it unchanged.
   */
  private IBinder proxy;

  RemoteSurfaceViewClientProxy(IBinder binder) {
    this.proxy = binder;
  }
  
  @Override
  public final IBinder asBinder() {
    return proxy;
  }

  @Override
  public final void setLayout(OverlayLayout layout) throws RemoteException {
    Parcel $in = Parcel.obtain();
    Parcel $out = Parcel.obtain();
    try {
      // The stub's enforceInterface checks this token before it reads any argument.
      $in.writeInterfaceToken("com.google.android.youtube.api.jar.client.IRemoteSurfaceViewClient");
      // The layout crosses as its binder, and a null layout is sent as a null binder.
      $in.writeStrongBinder(layout != null ? layout.asBinder() : null); 
      // Flags 0 makes the call synchronous, so $out holds the reply when transact returns.
      proxy.transact(1, $in, $out, 0);
      // readException rethrows an exception that the remote side recorded, so it has to come
      // before reading any result.
      $out.readException();
    } finally {
      // Recycling in finally returns both parcels to the pool even when transact or readException
      // throws.
      $out.recycle();
      $in.recycle();
    }
  }

  @Override
  public final boolean isVisible() throws RemoteException {
    Parcel $in = Parcel.obtain();
    Parcel $out = Parcel.obtain();
    try {
      $in.writeInterfaceToken("com.google.android.youtube.api.jar.client.IRemoteSurfaceViewClient");
      proxy.transact(2, $in, $out, 0);
      $out.readException();
      // The result comes back as an int: any nonzero value is true, and the stub writes 1 or 0.
      return $out.readInt() != 0;
    } finally {
      $out.recycle();
      $in.recycle();
    }
  }

  @Override
  public final Rect getBounds() throws RemoteException {
    Parcel $in = Parcel.obtain();
    Parcel $out = Parcel.obtain();
    try {
      $in.writeInterfaceToken("com.google.android.youtube.api.jar.client.IRemoteSurfaceViewClient");
      proxy.transact(3, $in, $out, 0 /* flags */);
      $out.readException();
      // A leading int marks presence: 0 gives null, and anything else means a Rect follows and is
      // read with Rect.CREATOR.
      return $out.readInt() != 0 ? Rect.CREATOR.createFromParcel($out) : null;
    } finally {
      $out.recycle();
      $in.recycle();
    }
  }

  @Override
  public final void setVisible(boolean visible) throws RemoteException {
    Parcel $in = Parcel.obtain();
    Parcel $out = Parcel.obtain();
    try {
      $in.writeInterfaceToken("com.google.android.youtube.api.jar.client.IRemoteSurfaceViewClient");
      // true is sent as 1 and false as 0; the stub treats any nonzero value as true.
      $in.writeInt(visible ? 1 : 0);  
      proxy.transact(4, $in, $out, 0);
      $out.readException();
    } finally {
      $out.recycle();
      $in.recycle();
    }
  }

  @Override
  public final void setSize(int width, int height) throws RemoteException {
    Parcel $in = Parcel.obtain();
    Parcel $out = Parcel.obtain();
    try {
      $in.writeInterfaceToken("com.google.android.youtube.api.jar.client.IRemoteSurfaceViewClient");
      // Width is written before height; the stub reads them in the same order.
      $in.writeInt(width);  
      $in.writeInt(height);  
      proxy.transact(5, $in, $out, 0);
      $out.readException();
    } finally {
      $out.recycle();
      $in.recycle();
    }
  }

  @Override
  public final void setSystemUiVisibility(int vis) throws RemoteException {
    Parcel $in = Parcel.obtain();
    Parcel $out = Parcel.obtain();
    try {
      $in.writeInterfaceToken("com.google.android.youtube.api.jar.client.IRemoteSurfaceViewClient");
      $in.writeInt(vis);
      proxy.transact(6, $in, $out, 0);
      $out.readException();
    } finally {
      $out.recycle();
      $in.recycle();
    }
  }

  @Override
  public final void close() throws RemoteException {
    Parcel $in = Parcel.obtain();
    Parcel $out = Parcel.obtain();
    try {
      $in.writeInterfaceToken("com.google.android.youtube.api.jar.client.IRemoteSurfaceViewClient");
      proxy.transact(7, $in, $out, 0);
      $out.readException();
    } finally {
      $out.recycle();
      $in.recycle();
    }
  }

  @Override
  public final void setAlpha(int alpha) throws RemoteException {
    Parcel $in = Parcel.obtain();
    Parcel $out = Parcel.obtain();
    try {
      $in.writeInterfaceToken("com.google.android.youtube.api.jar.client.IRemoteSurfaceViewClient");
      $in.writeInt(alpha);
      proxy.transact(8, $in, $out, 0);
      $out.readException();
    } finally {
      $out.recycle();
      $in.recycle();
    }
  }


}
