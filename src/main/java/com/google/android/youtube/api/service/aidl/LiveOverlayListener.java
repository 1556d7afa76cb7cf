/*
 * One argument-free call; its transaction carries only the interface token.
 */
package com.google.android.youtube.api.service.aidl;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Service-side receiver told when the user dismisses the client's live overlay.
 */
public interface LiveOverlayListener extends IInterface {

  void onDismiss() throws RemoteException;
}
