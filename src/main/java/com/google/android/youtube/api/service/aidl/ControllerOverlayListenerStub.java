/*
 * Base class for service-side ControllerOverlayListener objects. The constructor registers the
 * object under DESCRIPTOR. asInterface hands callers either that object directly or a
 * ControllerOverlayListenerProxy. onTransact turns each incoming code back into the matching call,
 * reading arguments in the exact order the proxy wrote them. Subclasses only implement the fifteen
 * listener methods.
 */
package com.google.android.youtube.api.service.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.youtube.core.model.SubtitleTrack;

/**
 * Receiving side of IControllerOverlayListener: codes 1 to 15 in the order the interface
 * declares its calls; a track travels as a presence int and the track.
 */
public abstract class ControllerOverlayListenerStub extends Binder
    implements ControllerOverlayListener {

  static final String DESCRIPTOR =
      "com.google.android.youtube.api.service.aidl.IControllerOverlayListener";

  public ControllerOverlayListenerStub() {
    attachInterface(this, DESCRIPTOR);
  }

  /**
   * Null for a null binder; the object itself when it lives in this process, else a proxy.
   */
  public static ControllerOverlayListener asInterface(IBinder binder) {
    if (binder == null) {
      return null;
    }
    IInterface local = binder.queryLocalInterface(DESCRIPTOR);
    // When the binder is local, calls skip parceling entirely and reach the implementation
    // directly.
    if (local instanceof ControllerOverlayListener) {
      return (ControllerOverlayListener) local;
    }
    return new ControllerOverlayListenerProxy(binder);
  }

  @Override
  public IBinder asBinder() {
    return this;
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    switch (code) {
      case INTERFACE_TRANSACTION:
        // Answers the framework's descriptor query without checking a token.
        reply.writeString(DESCRIPTOR);
        return true;
      case 1:
        // Every numbered case checks the token first, so a request for another interface fails
        // with a SecurityException before any argument is read.
        data.enforceInterface(DESCRIPTOR);
        onPlay();
        // Writes the marker that lets the proxy's readException return normally; an exception from
        // the call skips this line.
        reply.writeNoException();
        return true;
      case 2:
        data.enforceInterface(DESCRIPTOR);
        onPause();
        reply.writeNoException();
        return true;
      case 3:
        data.enforceInterface(DESCRIPTOR);
        // Reads the single int the proxy wrote, for example 90000 for a seek to 1:30.
        onSeekTo(data.readInt());
        reply.writeNoException();
        return true;
      case 4:
        data.enforceInterface(DESCRIPTOR);
        onNext();
        reply.writeNoException();
        return true;
      case 5:
        data.enforceInterface(DESCRIPTOR);
        onPrevious();
        reply.writeNoException();
        return true;
      case 6:
        data.enforceInterface(DESCRIPTOR);
        onReplay();
        reply.writeNoException();
        return true;
      case 7:
        data.enforceInterface(DESCRIPTOR);
        onRetry();
        reply.writeNoException();
        return true;
      case 8:
        data.enforceInterface(DESCRIPTOR);
        // Any non-zero int means true; the proxy only sends 1 or 0.
        onToggleFullscreen(data.readInt() != 0);
        reply.writeNoException();
        return true;
      case 9:
        data.enforceInterface(DESCRIPTOR);
        onToggleHq();
        reply.writeNoException();
        return true;
      case 10:
        data.enforceInterface(DESCRIPTOR);
        onToggleCc();
        reply.writeNoException();
        return true;
      case 11:
        data.enforceInterface(DESCRIPTOR);
        onScrubbingStart();
        reply.writeNoException();
        return true;
      case 12:
        data.enforceInterface(DESCRIPTOR);
        onShowControls();
        reply.writeNoException();
        return true;
      case 13:
        data.enforceInterface(DESCRIPTOR);
        onHideControls();
        reply.writeNoException();
        return true;
      case 14:
        data.enforceInterface(DESCRIPTOR);
        onSubtitleTracksRequested();
        reply.writeNoException();
        return true;
      case 15:
        data.enforceInterface(DESCRIPTOR);
        // Reads the presence marker first; 0 yields null without touching the rest of the parcel.
        onSelectSubtitleTrack(data.readInt() != 0
            ? (SubtitleTrack) SubtitleTrack.CREATOR.createFromParcel(data) : null);
        reply.writeNoException();
        return true;
      default:
        // Unknown codes fall to Binder's own handling, which returns false for codes it does not
        // recognise.
        return super.onTransact(code, data, reply, flags);
    }
  }
}
