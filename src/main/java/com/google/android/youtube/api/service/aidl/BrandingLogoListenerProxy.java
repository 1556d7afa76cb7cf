/*
 * Keeps only the remote IBinder, so passing this proxy back across the binder sends that same
 * remote object.
 */
package com.google.android.youtube.api.service.aidl;

import android.os.IBinder;

/**
 * Sending side of IBrandingLogoListener.
 */
final class BrandingLogoListenerProxy implements BrandingLogoListener {

  private final IBinder remote;

  BrandingLogoListenerProxy(IBinder remote) {
    this.remote = remote;
  }

  @Override
  public IBinder asBinder() {
    return remote;
  }
}
