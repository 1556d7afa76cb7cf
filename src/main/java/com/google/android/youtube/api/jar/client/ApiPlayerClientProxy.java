package com.google.android.youtube.api.jar.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Caller-side binder proxy for IApiPlayerClient. Every method writes the interface token, then its
 * arguments, then sends one numbered transaction. Each method has its own code, and together they
 * cover 1 to 19 with none repeated. Codes and argument order must match the receiving side
 * exactly, or a call reaches the wrong method or reads misaligned data.
 */
final class ApiPlayerClientProxy implements ApiPlayerClient
{
    private IBinder remote;

    ApiPlayerClientProxy(IBinder remote)
    {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder()
    {
        // Returns the wrapped remote binder, not this object, so handing the proxy on passes the
        // original binder.
        return this.remote;
    }

    @Override
    public void connect() throws RemoteException
    {
        // Parcels come from a shared pool. The finally block returns both even when transact or
        // readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try
        {
            // The receiver checks this token with enforceInterface and rejects the call if it
            // differs, so it must stay identical to the receiver's descriptor.
            data.writeInterfaceToken("com.google.android.youtube.api.jar.client.IApiPlayerClient");
            // Flags 0 make the call synchronous: it blocks until the remote side has run the
            // method and written its reply.
            this.remote.transact(1, data, reply, 0);
            // Rethrows any exception the remote side wrote into the reply. Without this, a remote
            // failure would pass unnoticed.
            reply.readException();
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void disconnect() throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try
        {
            data.writeInterfaceToken("com.google.android.youtube.api.jar.client.IApiPlayerClient");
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
    public void initialize(String videoId, String playlistId, int index, int timeMillis, boolean autoplay, boolean repeat) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try
        {
            // Field order is the wire format: videoId, playlistId, index, timeMillis, autoplay,
            // repeat. Either string may be null; writeString records the null and the receiver
            // reads null back.
            data.writeInterfaceToken("com.google.android.youtube.api.jar.client.IApiPlayerClient");
            data.writeString(videoId);
            data.writeString(playlistId);
            data.writeInt(index);
            data.writeInt(timeMillis);
            byte flag;

            if (autoplay)
            {
                flag = 1;
            }
            else
            {
                flag = 0;
            }

            // Booleans travel as ints, 1 for true and 0 for false. writeInt widens the byte flag
            // to int.
            data.writeInt(flag);

            if (repeat)
            {
                flag = 1;
            }
            else
            {
                flag = 0;
            }

            data.writeInt(flag);
            // Code 5 is initialize on the receiving side.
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
    public void next() throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try
        {
            data.writeInterfaceToken("com.google.android.youtube.api.jar.client.IApiPlayerClient");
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
    public void pause() throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try
        {
            data.writeInterfaceToken("com.google.android.youtube.api.jar.client.IApiPlayerClient");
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
    public void previous() throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try
        {
            data.writeInterfaceToken("com.google.android.youtube.api.jar.client.IApiPlayerClient");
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
    public void release() throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try
        {
            data.writeInterfaceToken("com.google.android.youtube.api.jar.client.IApiPlayerClient");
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
    public void resume() throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try
        {
            data.writeInterfaceToken("com.google.android.youtube.api.jar.client.IApiPlayerClient");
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
    public void seekTo(int millis) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try
        {
            data.writeInterfaceToken("com.google.android.youtube.api.jar.client.IApiPlayerClient");
            // Millisecond positions are limited to the int range, at most 2147483647 ms, about
            // 24.8 days.
            data.writeInt(millis);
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
    public void seekToStart() throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try
        {
            data.writeInterfaceToken("com.google.android.youtube.api.jar.client.IApiPlayerClient");
            // seekToStart has its own code 12 rather than sending seekTo(0) with code 15.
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
    public void setMuted(boolean muted) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try
        {
            data.writeInterfaceToken("com.google.android.youtube.api.jar.client.IApiPlayerClient");
            int flag;

            if (muted)
            {
                flag = 1;
            }
            else
            {
                flag = 0;
            }

            data.writeInt(flag);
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
    public void setPosition(int x, int y) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try
        {
            data.writeInterfaceToken("com.google.android.youtube.api.jar.client.IApiPlayerClient");
            // x is written before y. Swapping the order on either side would transpose the
            // coordinates.
            data.writeInt(x);
            data.writeInt(y);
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
    public void setRepeatMode(boolean enabled, int mode) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try
        {
            data.writeInterfaceToken("com.google.android.youtube.api.jar.client.IApiPlayerClient");
            int flag;

            if (enabled)
            {
                flag = 1;
            }
            else
            {
                flag = 0;
            }

            // The enabled flag is written before mode, and the receiver must read them in that
            // order.
            data.writeInt(flag);
            data.writeInt(mode);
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
    public void setSize(int width, int height) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try
        {
            data.writeInterfaceToken("com.google.android.youtube.api.jar.client.IApiPlayerClient");
            // width is written before height, and the receiver reads them in that order.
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
    public void setVideoId(String videoId) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try
        {
            data.writeInterfaceToken("com.google.android.youtube.api.jar.client.IApiPlayerClient");
            data.writeString(videoId);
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
    public void setVolume(int volume) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try
        {
            data.writeInterfaceToken("com.google.android.youtube.api.jar.client.IApiPlayerClient");
            data.writeInt(volume);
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
    public void start() throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try
        {
            data.writeInterfaceToken("com.google.android.youtube.api.jar.client.IApiPlayerClient");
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
    public void play() throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try
        {
            data.writeInterfaceToken("com.google.android.youtube.api.jar.client.IApiPlayerClient");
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
    public void stop() throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try
        {
            data.writeInterfaceToken("com.google.android.youtube.api.jar.client.IApiPlayerClient");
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
