/*
 * Marshals each controller-overlay call into a parcel and sends it as a synchronous transaction on
 * the remote binder. Each method calls obtain for a parcel headed by the interface token, writes
 * its arguments in the exact order the receiving stub reads them, and passes the parcel to call.
 * Most methods recycle the reply at once. The two key methods are the exception: they read a
 * handled flag from the reply first. Changing a code number or an argument order on one side alone
 * breaks the call.
 */
package com.google.android.youtube.api.jar.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.KeyEvent;

import com.google.android.youtube.api.service.aidl.ControllerOverlayListener;

import java.util.List;

/**
 * Sending side of IControllerOverlayClient: codes 1 to 25 in the order ControllerOverlayClientStub
 * reads; the two key calls read a handled flag back.
 */
final class ControllerOverlayClientProxy implements ControllerOverlayClient {

  private final IBinder remote;

  ControllerOverlayClientProxy(IBinder remote) {
    this.remote = remote;
  }

  @Override
  public IBinder asBinder() {
    return remote;
  }

  @Override
  public void setListener(ControllerOverlayListener listener) throws RemoteException {
    Parcel data = obtain();
    // A null listener is written as a null binder, keeping the parcel layout the same whether or
    // not a listener is given.
    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
    call(1, data).recycle();
  }

  @Override
  public void setTrackName(String name) throws RemoteException {
    Parcel data = obtain();
    data.writeString(name);
    call(2, data).recycle();
  }

  @Override
  public void setLoading(boolean loading) throws RemoteException {
    Parcel data = obtain();
    // Booleans travel as ints, 1 for true and 0 for false; every flag method below follows the
    // same rule.
    data.writeInt(loading ? 1 : 0);
    call(3, data).recycle();
  }

  @Override
  public void setCaptionsVisible(boolean visible) throws RemoteException {
    Parcel data = obtain();
    data.writeInt(visible ? 1 : 0);
    call(4, data).recycle();
  }

  @Override
  public void setControlsVisible(boolean visible) throws RemoteException {
    Parcel data = obtain();
    data.writeInt(visible ? 1 : 0);
    call(5, data).recycle();
  }

  @Override
  public void setSeekEnabled(boolean enabled) throws RemoteException {
    Parcel data = obtain();
    data.writeInt(enabled ? 1 : 0);
    call(6, data).recycle();
  }

  @Override
  public void setPlayEnabled(boolean enabled) throws RemoteException {
    Parcel data = obtain();
    data.writeInt(enabled ? 1 : 0);
    call(7, data).recycle();
  }

  @Override
  public void setNextEnabled(boolean enabled) throws RemoteException {
    Parcel data = obtain();
    data.writeInt(enabled ? 1 : 0);
    call(8, data).recycle();
  }

  @Override
  public void setPreviousEnabled(boolean enabled) throws RemoteException {
    Parcel data = obtain();
    data.writeInt(enabled ? 1 : 0);
    call(9, data).recycle();
  }

  @Override
  public void showControls() throws RemoteException {
    Parcel data = obtain();
    call(10, data).recycle();
  }

  @Override
  public void hideControls() throws RemoteException {
    Parcel data = obtain();
    call(11, data).recycle();
  }

  @Override
  public void play() throws RemoteException {
    Parcel data = obtain();
    call(12, data).recycle();
  }

  @Override
  public void pause() throws RemoteException {
    Parcel data = obtain();
    call(13, data).recycle();
  }

  @Override
  public void next() throws RemoteException {
    Parcel data = obtain();
    call(14, data).recycle();
  }

  @Override
  public void previous() throws RemoteException {
    Parcel data = obtain();
    call(15, data).recycle();
  }

  @Override
  public void setCaption(String text, boolean visible) throws RemoteException {
    Parcel data = obtain();
    // Text comes before the flag, so setCaption("abc", false) sends "abc" followed by 0.
    data.writeString(text);
    data.writeInt(visible ? 1 : 0);
    call(16, data).recycle();
  }

  @Override
  public void setMinimized(boolean minimized) throws RemoteException {
    Parcel data = obtain();
    data.writeInt(minimized ? 1 : 0);
    call(17, data).recycle();
  }

  @Override
  public void setProgress(int position, int duration, int buffered) throws RemoteException {
    Parcel data = obtain();
    // The three ints are sent in the order position, duration, buffered, and the receiver relies
    // on that order. For example, setProgress(1000, 60000, 5000) sends 1000, 60000, 5000.
    data.writeInt(position);
    data.writeInt(duration);
    data.writeInt(buffered);
    call(18, data).recycle();
  }

  @Override
  public void rewind() throws RemoteException {
    Parcel data = obtain();
    call(19, data).recycle();
  }

  @Override
  public void fastForward() throws RemoteException {
    Parcel data = obtain();
    call(20, data).recycle();
  }

  @Override
  public boolean dispatchKeyDown(int keyCode, KeyEvent event) throws RemoteException {
    Parcel data = obtain();
    data.writeInt(keyCode);
    // A null event is sent as a 0 flag with nothing after it, and a non-null event as 1 followed
    // by the event's parcel form. The receiver uses the flag to decide whether to read an event.
    if (event != null) {
      data.writeInt(1);
      event.writeToParcel(data, 0);
    } else {
      data.writeInt(0);
    }
    // The reply is kept here because it carries a result after its exception header.
    Parcel reply = call(21, data);
    try {
      // Any non-zero int in the reply counts as handled.
      return reply.readInt() != 0;
    } finally {
      reply.recycle();
    }
  }

  @Override
  public boolean dispatchKeyUp(int keyCode, KeyEvent event) throws RemoteException {
    Parcel data = obtain();
    data.writeInt(keyCode);
    if (event != null) {
      data.writeInt(1);
      event.writeToParcel(data, 0);
    } else {
      data.writeInt(0);
    }
    Parcel reply = call(22, data);
    try {
      return reply.readInt() != 0;
    } finally {
      reply.recycle();
    }
  }

  @Override
  public void setHidden(boolean hidden) throws RemoteException {
    Parcel data = obtain();
    data.writeInt(hidden ? 1 : 0);
    call(23, data).recycle();
  }

  @Override
  public void setLocked(boolean locked) throws RemoteException {
    Parcel data = obtain();
    data.writeInt(locked ? 1 : 0);
    call(24, data).recycle();
  }

  @Override
  public void setSubtitleTracks(List tracks) throws RemoteException {
    Parcel data = obtain();
    // The elements must be Parcelable for writeTypedList; a null list is written as a length of
    // -1.
    data.writeTypedList(tracks);
    call(25, data).recycle();
  }

  private Parcel obtain() {
    Parcel data = Parcel.obtain();
    // The receiver's enforceInterface compares against this token, so it must match the stub's
    // descriptor exactly.
    data.writeInterfaceToken("com.google.android.youtube.api.jar.client.IControllerOverlayClient");
    return data;
  }

  /**
   * Sends one synchronous call and rethrows what the receiver threw; returns the reply, read past
   * its exception header, for the caller to recycle.
   */
  private Parcel call(int code, Parcel data) throws RemoteException {
    Parcel reply = Parcel.obtain();
    // sent is set only after readException returns, so a failure in transact or in the remote call
    // recycles the reply here. On success, recycling the reply is left to the caller.
    boolean sent = false;
    try {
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
