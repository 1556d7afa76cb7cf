/*
 * Wraps a RemoteException in an unchecked exception, keeping its message and keeping the exception
 * itself as the cause.
 */
package com.google.android.youtube.player.internal;

import android.os.RemoteException;

/**
 * A failed call to the player service, thrown where no checked exception may be.
 */
public final class RuntimeRemoteException extends RuntimeException {

  public RuntimeRemoteException(RemoteException cause) {
    super(cause.getMessage(), cause);
  }
}
