/*
 * Holds the object that a service in this process hands back through a LocalBinder, so callers can
 * use the service directly. bind asks the platform to create and bind the service, with this
 * object as the connection. onServiceConnected unwraps the binder and then runs the onConnected
 * hook. unbind runs onUnbinding while the reference is still set, clears it, and releases the
 * binding. The service field is the only state; it reads null before a connection, after unbind,
 * and after the platform reports a disconnect.
 */
package com.google.android.youtube.core.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;

/**
 * A connection to a service of this process. The service answers {@link LocalBinder} from
 * onBind; {@link #getService()} is null until the connection is made.
 */
public class ServiceBinder implements ServiceConnection {

  /**
   * Set only from a LocalBinder in onServiceConnected; unbind and onServiceDisconnected clear it.
   */
  private Object service;

  public final void bind(Context context, Class serviceClass) {
    // BIND_AUTO_CREATE creates the service if it isn't running. The connection arrives later
    // through onServiceConnected, so getService still returns null right after this call.
    context.bindService(new Intent(context, serviceClass), this, Context.BIND_AUTO_CREATE);
  }

  /**
   * Drops the connection; pass the context that bound it.
   */
  public final void unbind(Context context) {
    // The hook runs only while a service is held, so onUnbinding never receives null.
    if (service != null) {
      onUnbinding(service);
      service = null;
    }
    context.unbindService(this);
  }

  public final Object getService() {
    return service;
  }

  /**
   * The service was connected. Overrides may register with it.
   */
  protected void onConnected(Object service) {
  }

  /**
   * The connection is about to be dropped. Overrides undo what onConnected did.
   */
  protected void onUnbinding(Object service) {
  }

  @Override
  public final void onServiceConnected(ComponentName name, IBinder binder) {
    // A binder of any other type leaves service null and skips onConnected.
    if (binder instanceof LocalBinder) {
      service = ((LocalBinder) binder).service;
      onConnected(service);
    }
  }

  @Override
  public final void onServiceDisconnected(ComponentName name) {
    // The platform drops the reference here without onUnbinding being called.
    service = null;
  }

  /**
   * What a service of this process answers when bound: the service itself.
   */
  public static final class LocalBinder extends Binder {

    final Object service;

    public LocalBinder(Object service) {
      this.service = service;
    }
  }
}
