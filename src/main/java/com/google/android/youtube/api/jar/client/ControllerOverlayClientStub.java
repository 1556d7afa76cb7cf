/*
 * Receives Binder transactions for the controller overlay and dispatches each one by code to the
 * abstract ControllerOverlayClient methods that a subclass implements. The constructor registers
 * this object under its descriptor, so asInterface hands same-process callers the object itself
 * and wraps any other binder in a ControllerOverlayClientProxy. For each known code, onTransact
 * verifies the descriptor, decodes the arguments in the order the sender wrote them, calls the
 * method and writes a success marker. The two key-event codes also append the handled result.
 * Codes it does not recognise go to Binder.onTransact.
 */
package com.google.android.youtube.api.jar.client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.KeyEvent;

import com.google.android.youtube.api.service.aidl.ControllerOverlayListenerStub;
import com.google.android.youtube.core.model.SubtitleTrack;

public abstract class ControllerOverlayClientStub extends Binder implements ControllerOverlayClient
{
    public ControllerOverlayClientStub()
    {
        // Registration makes queryLocalInterface return this object for the descriptor, which is
        // what lets asInterface skip the proxy within the same process.
        this.attachInterface(this, "com.google.android.youtube.api.jar.client.IControllerOverlayClient");
    }

    /**
     * A null binder gives null; a local object of the right type is returned as is, and anything
     * else is wrapped in a proxy that sends transactions.
     */
    public static ControllerOverlayClient asInterface(IBinder binder)
    {
        ControllerOverlayClient client;

        if (binder == null)
        {
            client = null;
        }
        else
        {
            IInterface local = binder.queryLocalInterface("com.google.android.youtube.api.jar.client.IControllerOverlayClient");

            if (local != null && local instanceof ControllerOverlayClient)
            {
                client = (ControllerOverlayClient)local;
            }
            else
            {
                client = new ControllerOverlayClientProxy(binder);
            }
        }

        return client;
    }

    @Override
    public IBinder asBinder()
    {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
    {
        boolean result;

        // Codes 1 to 25 are each handled once. The numbering must match the sending side exactly,
        // since a shifted code would call the wrong method and misread its arguments.
        switch (code)
        {
            default:
                result = super.onTransact(code, data, reply, flags);
                break;

            case 1:
                // enforceInterface throws a SecurityException when the sender's token differs from
                // this descriptor, before any argument is read; every case below starts the same
                // way.
                data.enforceInterface("com.google.android.youtube.api.jar.client.IControllerOverlayClient");
                // A null strong binder becomes a null listener through asInterface and is passed
                // on as null.
                this.setListener(ControllerOverlayListenerStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                result = true;
                break;

            case 2:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IControllerOverlayClient");
                // readString returns null when the sender wrote a null string, so setTrackName
                // must accept null.
                this.setTrackName(data.readString());
                reply.writeNoException();
                result = true;
                break;

            case 3:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IControllerOverlayClient");

                boolean loading;

                // Any nonzero int means true; every boolean argument below is decoded the same
                // way.
                if (data.readInt() != 0)
                {
                    loading = true;
                }
                else
                {
                    loading = false;
                }

                this.setLoading(loading);
                reply.writeNoException();
                result = true;
                break;

            case 4:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IControllerOverlayClient");

                // Code 4 toggles only caption visibility, while code 16 sets the caption text
                // together with its own flag.
                boolean captionsVisible;

                if (data.readInt() != 0)
                {
                    captionsVisible = true;
                }
                else
                {
                    captionsVisible = false;
                }

                this.setCaptionsVisible(captionsVisible);
                reply.writeNoException();
                result = true;
                break;

            case 5:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IControllerOverlayClient");

                boolean controlsVisible;

                // Code 5 carries a visibility flag, while codes 10 and 11 show or hide the
                // controls with no argument.
                if (data.readInt() != 0)
                {
                    controlsVisible = true;
                }
                else
                {
                    controlsVisible = false;
                }

                this.setControlsVisible(controlsVisible);
                reply.writeNoException();
                result = true;
                break;

            case 6:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IControllerOverlayClient");

                boolean seekEnabled;

                if (data.readInt() != 0)
                {
                    seekEnabled = true;
                }
                else
                {
                    seekEnabled = false;
                }

                this.setSeekEnabled(seekEnabled);
                reply.writeNoException();
                result = true;
                break;

            case 7:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IControllerOverlayClient");

                boolean playEnabled;

                if (data.readInt() != 0)
                {
                    playEnabled = true;
                }
                else
                {
                    playEnabled = false;
                }

                this.setPlayEnabled(playEnabled);
                reply.writeNoException();
                result = true;
                break;

            case 8:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IControllerOverlayClient");

                boolean nextEnabled;

                if (data.readInt() != 0)
                {
                    nextEnabled = true;
                }
                else
                {
                    nextEnabled = false;
                }

                this.setNextEnabled(nextEnabled);
                reply.writeNoException();
                result = true;
                break;

            case 9:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IControllerOverlayClient");

                boolean previousEnabled;

                if (data.readInt() != 0)
                {
                    previousEnabled = true;
                }
                else
                {
                    previousEnabled = false;
                }

                this.setPreviousEnabled(previousEnabled);
                reply.writeNoException();
                result = true;
                break;

            case 10:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IControllerOverlayClient");
                // Codes 10 to 15, 19 and 20 carry nothing beyond the descriptor, so they only call
                // the matching action.
                this.showControls();
                reply.writeNoException();
                result = true;
                break;

            case 11:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IControllerOverlayClient");
                this.hideControls();
                reply.writeNoException();
                result = true;
                break;

            case 12:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IControllerOverlayClient");
                this.play();
                reply.writeNoException();
                result = true;
                break;

            case 13:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IControllerOverlayClient");
                this.pause();
                reply.writeNoException();
                result = true;
                break;

            case 14:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IControllerOverlayClient");
                this.next();
                reply.writeNoException();
                result = true;
                break;

            case 15:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IControllerOverlayClient");
                this.previous();
                reply.writeNoException();
                result = true;
                break;

            case 16:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IControllerOverlayClient");
                // The text is read before its visibility flag and must mirror the sender's write
                // order.
                String captionText = data.readString();

                boolean captionVisible;

                if (data.readInt() != 0)
                {
                    captionVisible = true;
                }
                else
                {
                    captionVisible = false;
                }

                this.setCaption(captionText, captionVisible);
                reply.writeNoException();
                result = true;
                break;

            case 17:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IControllerOverlayClient");

                boolean minimized;

                if (data.readInt() != 0)
                {
                    minimized = true;
                }
                else
                {
                    minimized = false;
                }

                this.setMinimized(minimized);
                reply.writeNoException();
                result = true;
                break;

            case 18:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IControllerOverlayClient");
                // Java evaluates arguments left to right, so the three ints are read in order. For
                // example, a parcel holding 5000, 60000 and 12000 calls setProgress(5000, 60000,
                // 12000) as position, duration and buffered.
                this.setProgress(data.readInt(), data.readInt(), data.readInt());
                reply.writeNoException();
                result = true;
                break;

            case 19:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IControllerOverlayClient");
                this.rewind();
                reply.writeNoException();
                result = true;
                break;

            case 20:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IControllerOverlayClient");
                this.fastForward();
                reply.writeNoException();
                result = true;
                break;

            case 21:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IControllerOverlayClient");

                // the key code comes before the optional event
                int downKeyCode = data.readInt();
                KeyEvent downEvent;

                // A nonzero int means a flattened KeyEvent follows; 0 means the event is null and
                // nothing more is read for it.
                if (data.readInt() != 0)
                {
                    downEvent = KeyEvent.CREATOR.createFromParcel(data);
                }
                else
                {
                    downEvent = null;
                }

                // The subclass decides whether the key was handled; a null event reaches it as
                // null.
                boolean downHandled = this.dispatchKeyDown(downKeyCode, downEvent);
                reply.writeNoException();

                // The result goes after the success marker, so the caller first calls
                // readException and then reads the int, 1 for handled.
                reply.writeInt(downHandled ? 1 : 0);
                result = true;
                break;

            case 22:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IControllerOverlayClient");

                // Same layout as code 21, key code then optional event, but it is routed to
                // dispatchKeyUp.
                int upKeyCode = data.readInt();
                KeyEvent upEvent;

                if (data.readInt() != 0)
                {
                    upEvent = KeyEvent.CREATOR.createFromParcel(data);
                }
                else
                {
                    upEvent = null;
                }

                boolean upHandled = this.dispatchKeyUp(upKeyCode, upEvent);
                reply.writeNoException();

                // Written after the success marker, as in the key-down case.
                reply.writeInt(upHandled ? 1 : 0);
                result = true;
                break;

            case 23:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IControllerOverlayClient");

                boolean hidden;

                // The hidden state is decoded like every other boolean here; it is a separate call
                // from the controls' visibility.
                if (data.readInt() != 0)
                {
                    hidden = true;
                }
                else
                {
                    hidden = false;
                }

                this.setHidden(hidden);
                reply.writeNoException();
                result = true;
                break;

            case 24:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IControllerOverlayClient");

                boolean locked;

                // Nonzero locks, 0 unlocks.
                if (data.readInt() != 0)
                {
                    locked = true;
                }
                else
                {
                    locked = false;
                }

                this.setLocked(locked);
                reply.writeNoException();
                result = true;
                break;

            case 25:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IControllerOverlayClient");
                // createTypedArrayList reads a count and then each SubtitleTrack through its
                // CREATOR. A negative count yields null, so setSubtitleTracks can receive null as
                // well as an empty list.
                this.setSubtitleTracks(data.createTypedArrayList(SubtitleTrack.CREATOR));
                reply.writeNoException();
                result = true;
                break;

            // INTERFACE_TRANSACTION: reply with the interface descriptor
            case IBinder.INTERFACE_TRANSACTION:
                reply.writeString("com.google.android.youtube.api.jar.client.IControllerOverlayClient");
                result = true;
        }

        return result;
    }
}
