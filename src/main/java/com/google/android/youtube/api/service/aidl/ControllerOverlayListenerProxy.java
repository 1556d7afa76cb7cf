/*
 * Sends each controller action to a listener behind an IBinder as one blocking transaction. Every
 * method follows the same steps: obtain() starts a parcel with the stub's token, the method
 * appends any argument, and call() sends it with the code the stub's switch expects. The empty
 * reply is then recycled. Codes run from 1 for onPlay to 15 for onSelectSubtitleTrack.
 */
package com.google.android.youtube.api.service.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.youtube.core.model.SubtitleTrack;

/**
 * Sending side of IControllerOverlayListener.
 */
final class ControllerOverlayListenerProxy implements ControllerOverlayListener {

  private final IBinder remote;

  ControllerOverlayListenerProxy(IBinder remote) {
    this.remote = remote;
  }

  @Override
  public IBinder asBinder() {
    return remote;
  }

  @Override
  public void onPlay() throws RemoteException {
    Parcel data = obtain();
    call(1, data).recycle();
  }

  @Override
  public void onPause() throws RemoteException {
    Parcel data = obtain();
    call(2, data).recycle();
  }

  @Override
  public void onSeekTo(int positionMillis) throws RemoteException {
    Parcel data = obtain();
    // One int in milliseconds; the stub passes data.readInt() straight to onSeekTo, so neither
    // side checks its range.
    data.writeInt(positionMillis);
    call(3, data).recycle();
  }

  @Override
  public void onNext() throws RemoteException {
    Parcel data = obtain();
    call(4, data).recycle();
  }

  @Override
  public void onPrevious() throws RemoteException {
    Parcel data = obtain();
    call(5, data).recycle();
  }

  @Override
  public void onReplay() throws RemoteException {
    Parcel data = obtain();
    call(6, data).recycle();
  }

  @Override
  public void onRetry() throws RemoteException {
    Parcel data = obtain();
    call(7, data).recycle();
  }

  @Override
  public void onToggleFullscreen(boolean fullscreen) throws RemoteException {
    Parcel data = obtain();
    // Booleans travel as ints: true becomes 1, which the stub turns back into true with readInt()
    // != 0.
    data.writeInt(fullscreen ? 1 : 0);
    call(8, data).recycle();
  }

  @Override
  public void onToggleHq() throws RemoteException {
    Parcel data = obtain();
    call(9, data).recycle();
  }

  @Override
  public void onToggleCc() throws RemoteException {
    Parcel data = obtain();
    call(10, data).recycle();
  }

  @Override
  public void onScrubbingStart() throws RemoteException {
    Parcel data = obtain();
    call(11, data).recycle();
  }

  @Override
  public void onShowControls() throws RemoteException {
    Parcel data = obtain();
    call(12, data).recycle();
  }

  @Override
  public void onHideControls() throws RemoteException {
    Parcel data = obtain();
    call(13, data).recycle();
  }

  @Override
  public void onSubtitleTracksRequested() throws RemoteException {
    Parcel data = obtain();
    call(14, data).recycle();
  }

  @Override
  public void onSelectSubtitleTrack(SubtitleTrack track) throws RemoteException {
    Parcel data = obtain();
    // The presence marker comes first: 1 followed by the track's own parcel form, or 0 alone for
    // null. The stub reads the marker to decide whether to call SubtitleTrack.CREATOR.
    if (track != null) {
      data.writeInt(1);
      track.writeToParcel(data, 0);
    } else {
      data.writeInt(0);
    }
    call(15, data).recycle();
  }

  private Parcel obtain() {
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken(ControllerOverlayListenerStub.DESCRIPTOR);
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
      // Rethrows an exception recorded by the stub, for example a SecurityException from
      // enforceInterface.
      reply.readException();
      sent = true;
      return reply;
    } finally {
      // The request is recycled whatever the outcome, because the transaction is over by this
      // point.
      data.recycle();
      if (!sent) {
        reply.recycle();
      }
    }
  }
}
