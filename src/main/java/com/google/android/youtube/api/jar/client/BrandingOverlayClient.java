/*
 * Declares the cross-process calls for a branding overlay: setting its logo and a logo listener,
 * and showing or hiding it, all decoded by BrandingOverlayClientStub.
 */
package com.google.android.youtube.api.jar.client;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.youtube.api.service.aidl.BrandingLogoListener;

public interface BrandingOverlayClient extends IInterface
{
    public void setLogo(Bitmap logo, boolean visible) throws RemoteException;

    public void setLogoListener(BrandingLogoListener listener) throws RemoteException;

    public void show() throws RemoteException;

    public void hide() throws RemoteException;
}
