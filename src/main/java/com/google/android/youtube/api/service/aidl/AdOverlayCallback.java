/*
 * Two argument-free calls. Implementations extend AdOverlayCallbackStub, and callers in another
 * process reach them through the proxy that asInterface returns.
 */
package com.google.android.youtube.api.service.aidl;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Service-side receiver of what happens to an ad shown by the client: the user clicked it, or it
 * could not be shown.
 */
public interface AdOverlayCallback extends IInterface {

  void onClick() throws RemoteException;

  void reportError() throws RemoteException;
}
