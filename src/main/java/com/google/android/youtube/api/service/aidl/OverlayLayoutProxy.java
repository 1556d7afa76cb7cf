/*
 * Keeps only the remote IBinder, which asBinder returns so the same object can be sent across
 * again.
 */
package com.google.android.youtube.api.service.aidl;

import android.os.IBinder;

/**
 * Sending side of IOverlayLayout.
 */
final class OverlayLayoutProxy implements OverlayLayout {

  private final IBinder remote;

  OverlayLayoutProxy(IBinder remote) {
    this.remote = remote;
  }

  @Override
  public IBinder asBinder() {
    return remote;
  }
}
