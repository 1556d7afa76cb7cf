/*
 * Receives Binder transactions for the branding overlay and turns each one into a call on the
 * abstract BrandingOverlayClient methods that a subclass implements. The constructor registers
 * this object under the interface descriptor. That lets asInterface hand same-process callers the
 * object itself and wrap every other binder in a BrandingOverlayClientProxy. For each known code,
 * onTransact checks the descriptor, reads the arguments in the sender's order, calls the method
 * and writes a success marker.
 */
package com.google.android.youtube.api.jar.client;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.youtube.api.service.aidl.BrandingLogoListenerStub;

public abstract class BrandingOverlayClientStub extends Binder implements BrandingOverlayClient
{
    public BrandingOverlayClientStub()
    {
        // Without this registration, queryLocalInterface would return null and same-process
        // callers would get a proxy instead of this object.
        this.attachInterface(this, "com.google.android.youtube.api.jar.client.IBrandingOverlayClient");
    }

    /**
     * A null binder yields null. The instanceof check keeps a local object that is registered
     * under the same descriptor, but is of another type, from being cast.
     */
    public static BrandingOverlayClient asInterface(IBinder binder)
    {
        BrandingOverlayClient client;

        if (binder == null)
        {
            client = null;
        }
        else
        {
            IInterface local = binder.queryLocalInterface("com.google.android.youtube.api.jar.client.IBrandingOverlayClient");

            if (local != null && local instanceof BrandingOverlayClient)
            {
                client = (BrandingOverlayClient)local;
            }
            else
            {
                client = new BrandingOverlayClientProxy(binder);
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

        Bitmap logo;
        // Codes 1 to 4 map to setLogoListener, show, hide and setLogo; any other code is handed to
        // Binder.onTransact.
        switch (code)
        {
            default:
                result = super.onTransact(code, data, reply, flags);
                break;

            case 1:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IBrandingOverlayClient");
                // A null strong binder reaches setLogoListener as null, because asInterface maps
                // null to null.
                this.setLogoListener(BrandingLogoListenerStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                result = true;
                break;

            case 2:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IBrandingOverlayClient");
                this.show();
                reply.writeNoException();
                result = true;
                break;

            case 3:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IBrandingOverlayClient");
                this.hide();
                reply.writeNoException();
                result = true;
                break;

            case 4:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IBrandingOverlayClient");

                // A leading int tells whether a Bitmap was flattened next: nonzero means read it,
                // 0 means the logo is null. The read must end where the sender stopped writing, or
                // the visible flag would be taken from bitmap data.
                if (data.readInt() != 0)
                {
                    logo = Bitmap.CREATOR.createFromParcel(data);
                }
                else
                {
                    logo = null;
                }

                boolean visible;

                // Any nonzero int counts as true, not only 1.
                if (data.readInt() != 0)
                {
                    visible = true;
                }
                else
                {
                    visible = false;
                }

                this.setLogo(logo, visible);
                reply.writeNoException();
                result = true;
                break;

            // INTERFACE_TRANSACTION: reply with the interface descriptor
            case IBinder.INTERFACE_TRANSACTION:
                reply.writeString("com.google.android.youtube.api.jar.client.IBrandingOverlayClient");
                result = true;
        }

        return result;
    }
}
