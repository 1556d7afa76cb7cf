/*
 * Declares the ad-overlay operations that AdOverlayClientProxy sends over a binder and
 * AdOverlayClientStub receives.
 */
package com.google.android.youtube.api.jar.client;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.youtube.api.service.aidl.AdOverlayCallback;

public abstract interface IAdOverlayClient extends IInterface
{
  public abstract void dismiss()
    throws RemoteException;

  public abstract void setCallback(AdOverlayCallback callback)
    throws RemoteException;

  public abstract void setDimensions(int width, int height)
    throws RemoteException;

  public abstract void setVisible(boolean visible)
    throws RemoteException;

  /**
   * Title and clickUrl are Strings that may travel as null; the two booleans cross the binder as
   * ints.
   */
  public abstract void showAd(String title, boolean skippable, boolean clickable, String clickUrl)
    throws RemoteException;
}
