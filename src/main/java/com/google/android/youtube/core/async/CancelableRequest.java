/*
 * Wraps a callback so that results arriving after cancel are dropped. The request itself keeps
 * running; only its delivery stops.
 */
package com.google.android.youtube.core.async;

import com.google.android.youtube.core.utils.Preconditions;

/**
 * Forwards results until cancelled; after cancel() they are dropped.
 */
public final class CancelableRequest implements Callback {

  private final Callback target;
  /**
   * Volatile, so a cancel made on one thread is seen by a delivery on another.
   */
  private volatile boolean canceled;

  private CancelableRequest(Callback target) {
    // A null target fails at creation, not when a result arrives.
    this.target = Preconditions.checkNotNull(target, "target can't be null");
  }

  public static CancelableRequest create(Callback target) {
    return new CancelableRequest(target);
  }

  public void cancel() {
    canceled = true;
  }

  @Override
  public void onResponse(Object request, Object response) {
    if (!canceled) {
      target.onResponse(request, response);
    }
  }

  @Override
  public void onError(Object request, Exception exception) {
    if (!canceled) {
      target.onError(request, exception);
    }
  }
}
