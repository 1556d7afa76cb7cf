/*
 * One call with no arguments or result, so its transaction carries only the interface token.
 */
package com.google.android.youtube.api.service.aidl;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Service-side receiver told when the user taps the client's player view.
 */
public interface PlayerUiListener extends IInterface {

  void onClick() throws RemoteException;
}
