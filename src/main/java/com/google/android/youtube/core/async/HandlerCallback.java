/*
 * Moves the results of a request onto the thread of a handler. Each result is posted as a
 * HandlerDelivery, which checks isLive on that thread before it calls the target. Subclasses
 * narrow delivery by overriding isLive.
 */
package com.google.android.youtube.core.async;

import android.os.Handler;

import com.google.android.youtube.core.utils.Preconditions;

/**
 * Delivers the results of a callback on the thread of a handler.
 */
public class HandlerCallback implements Callback {

  final Handler handler;
  final Callback target;

  /**
   * Package-private, so outside callers use wrap and only classes in this package can subclass it.
   */
  HandlerCallback(Handler handler, Callback target) {
    this.handler = Preconditions.checkNotNull(handler, "handler can't be null");
    this.target = Preconditions.checkNotNull(target, "target can't be null");
  }

  public static HandlerCallback wrap(Handler handler, Callback target) {
    return new HandlerCallback(handler, target);
  }

  @Override
  public final void onResponse(Object request, Object response) {
    // post returns at once, so the calling thread never waits for the target, and results reach
    // the target in the order they were posted.
    handler.post(new HandlerDelivery(this, request, response, null));
  }

  @Override
  public final void onError(Object request, Exception exception) {
    handler.post(new HandlerDelivery(this, request, null, exception));
  }

  /**
   * @return whether a result that reaches the handler's thread is still wanted
   */
  boolean isLive() {
    return true;
  }
}
