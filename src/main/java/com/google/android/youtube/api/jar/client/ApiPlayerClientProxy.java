/*
 * Turns player callbacks into Binder transactions on a remote IBinder, so that an ApiPlayerClient
 * living in another process receives them. Each method obtains a data and a reply Parcel and
 * writes the interface descriptor and any arguments in a fixed order. It then calls transact with
 * a code specific to that method, rethrows any exception the receiver reported, and recycles both
 * parcels. The wrapped binder is the only state; every call uses it, and asBinder hands it back.
 * No method relies on another having run first, so the caller alone sets the order of callbacks.
 */
package com.google.android.youtube.api.jar.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class ApiPlayerClientProxy implements ApiPlayerClient
{
    /**
     * Binder of the receiving side, set once in the constructor and used by every transact call,
     * so a null value would fail on the first callback with a NullPointerException.
     */
    private IBinder remote;

    ApiPlayerClientProxy(IBinder remote)
    {
        this.remote = remote;
    }

    /**
     * Returns the wrapped remote binder rather than this object, so anyone who passes the client
     * onward forwards the original remote endpoint.
     */
    @Override
    public IBinder asBinder()
    {
        return this.remote;
    }

    @Override
    public void onLoading() throws RemoteException
    {
        // Both parcels come from the platform pool, and the finally block returns them even when
        // transact or readException throws, so no path keeps them.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try
        {
            // The descriptor must equal the one the receiver checks with enforceInterface; a
            // mismatch makes the receiver reject the call with a SecurityException before it reads
            // any argument.
            data.writeInterfaceToken("com.google.android.youtube.api.jar.client.IApiPlayerClient");
            // Code 1 selects onLoading on the receiver. Flags 0 make this a blocking two-way call,
            // so the caller waits until the receiver's handler has returned.
            this.remote.transact(1, data, reply, 0);
            // Rethrows an exception that the receiver wrote into the reply; when the receiver
            // wrote the success marker, this returns normally.
            reply.readException();
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onLoaded() throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try
        {
            data.writeInterfaceToken("com.google.android.youtube.api.jar.client.IApiPlayerClient");
            // Code 2 selects onLoaded on the receiver.
            this.remote.transact(2, data, reply, 0);
            reply.readException();
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onVideoLoaded(String videoId, String playlistId, int playlistIndex, int playlistSize, boolean hasNext, boolean hasPrevious) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try
        {
            // Field order is the wire format: videoId, playlistId, playlistIndex, playlistSize,
            // hasNext, hasPrevious. Either string may be null; writeString records the null and
            // the receiver reads null back.
            data.writeInterfaceToken("com.google.android.youtube.api.jar.client.IApiPlayerClient");
            data.writeString(videoId);
            data.writeString(playlistId);
            data.writeInt(playlistIndex);
            data.writeInt(playlistSize);
            // Booleans travel as an int, 1 for true and 0 for false. The byte is widened when it
            // is passed to writeInt, so hasNext true writes the int 1.
            byte flag;

            if (hasNext)
            {
                flag = 1;
            }
            else
            {
                flag = 0;
            }

            data.writeInt(flag);

            if (hasPrevious)
            {
                flag = 1;
            }
            else
            {
                flag = 0;
            }

            data.writeInt(flag);
            // Code 5 is onVideoLoaded on the receiving side.
            this.remote.transact(5, data, reply, 0);
            reply.readException();
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void reportPlaying() throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try
        {
            data.writeInterfaceToken("com.google.android.youtube.api.jar.client.IApiPlayerClient");
            // Code 18 selects reportPlaying, which is distinct from onPlaying (code 3).
            this.remote.transact(18, data, reply, 0);
            reply.readException();
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onBuffering() throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try
        {
            data.writeInterfaceToken("com.google.android.youtube.api.jar.client.IApiPlayerClient");
            // Code 6 selects onBuffering; the end of buffering is a separate call, code 11.
            this.remote.transact(6, data, reply, 0);
            reply.readException();
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void reportStopped() throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try
        {
            data.writeInterfaceToken("com.google.android.youtube.api.jar.client.IApiPlayerClient");
            // Code 19 selects reportStopped, which is distinct from onStopped (code 8).
            this.remote.transact(19, data, reply, 0);
            reply.readException();
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onStopped() throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try
        {
            data.writeInterfaceToken("com.google.android.youtube.api.jar.client.IApiPlayerClient");
            // Code 8 selects onStopped.
            this.remote.transact(8, data, reply, 0);
            reply.readException();
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onEnded() throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try
        {
            data.writeInterfaceToken("com.google.android.youtube.api.jar.client.IApiPlayerClient");
            // Code 7 selects onEnded.
            this.remote.transact(7, data, reply, 0);
            reply.readException();
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onPlaybackRateChanged(int rate) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try
        {
            data.writeInterfaceToken("com.google.android.youtube.api.jar.client.IApiPlayerClient");
            // The rate is sent as a raw int with no range check, so the receiver gets exactly the
            // value passed in, negative values included.
            data.writeInt(rate);
            // Code 15 selects onPlaybackRateChanged.
            this.remote.transact(15, data, reply, 0);
            reply.readException();
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onApiReady() throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try
        {
            data.writeInterfaceToken("com.google.android.youtube.api.jar.client.IApiPlayerClient");
            // Code 12 selects onApiReady.
            this.remote.transact(12, data, reply, 0);
            reply.readException();
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onFullscreenChanged(boolean fullscreen) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try
        {
            data.writeInterfaceToken("com.google.android.youtube.api.jar.client.IApiPlayerClient");
            // Written as 1 or 0, the same encoding the stubs in this package decode with readInt()
            // != 0.
            int flag;

            if (fullscreen)
            {
                flag = 1;
            }
            else
            {
                flag = 0;
            }

            data.writeInt(flag);
            // Code 16 selects onFullscreenChanged.
            this.remote.transact(16, data, reply, 0);
            reply.readException();
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onDimensionsChanged(int width, int height) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try
        {
            data.writeInterfaceToken("com.google.android.youtube.api.jar.client.IApiPlayerClient");
            // Width goes before height, and the receiver must read them in that order, or the two
            // values arrive swapped.
            data.writeInt(width);
            data.writeInt(height);
            // Code 13 selects onDimensionsChanged.
            this.remote.transact(13, data, reply, 0);
            reply.readException();
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onPlayingChanged(boolean playing, int time) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try
        {
            data.writeInterfaceToken("com.google.android.youtube.api.jar.client.IApiPlayerClient");
            int flag;

            if (playing)
            {
                flag = 1;
            }
            else
            {
                flag = 0;
            }

            // The playing flag is written before time, and the receiver must read them in that
            // order.
            data.writeInt(flag);
            data.writeInt(time);
            // Code 14 selects onPlayingChanged.
            this.remote.transact(14, data, reply, 0);
            reply.readException();
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try
        {
            data.writeInterfaceToken("com.google.android.youtube.api.jar.client.IApiPlayerClient");
            // The payload has the same layout as onDimensionsChanged; only code 10 tells the
            // receiver that this is a video size change.
            data.writeInt(width);
            data.writeInt(height);
            this.remote.transact(10, data, reply, 0);
            reply.readException();
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onError(String reason) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try
        {
            data.writeInterfaceToken("com.google.android.youtube.api.jar.client.IApiPlayerClient");
            // The reason may be null; writeString records the null so that the receiver reads null
            // back.
            data.writeString(reason);
            // Code 9 selects onError.
            this.remote.transact(9, data, reply, 0);
            reply.readException();
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onBufferingEnded(int position) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try
        {
            data.writeInterfaceToken("com.google.android.youtube.api.jar.client.IApiPlayerClient");
            // The position is passed through unchanged as a single int.
            data.writeInt(position);
            // Code 11 selects onBufferingEnded.
            this.remote.transact(11, data, reply, 0);
            reply.readException();
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onPlaying() throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try
        {
            data.writeInterfaceToken("com.google.android.youtube.api.jar.client.IApiPlayerClient");
            // Code 3 selects onPlaying.
            this.remote.transact(3, data, reply, 0);
            reply.readException();
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void reportLoading() throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try
        {
            data.writeInterfaceToken("com.google.android.youtube.api.jar.client.IApiPlayerClient");
            // Code 17 selects reportLoading, which is distinct from onLoading (code 1).
            this.remote.transact(17, data, reply, 0);
            reply.readException();
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onPaused() throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try
        {
            data.writeInterfaceToken("com.google.android.youtube.api.jar.client.IApiPlayerClient");
            // Code 4 selects onPaused. The codes used across this class run from 1 to 19, each
            // once, and each must match the receiver's dispatch.
            this.remote.transact(4, data, reply, 0);
            reply.readException();
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
    }
}
