/*
 * Runnable scheduled by DelayedRequester. When run, it passes the held parameter and callback
 * straight to the owner's target requester, with no further delay check.
 */
package com.google.android.youtube.core.async;

final class DelayedRequest implements Runnable {

  private final Callback callback;
  private final Object param;
  final DelayedRequester owner;

  public DelayedRequest(DelayedRequester owner, Object param, Callback callback) {
    this.owner = owner;
    this.param = param;
    this.callback = callback;
  }

  @Override
  public final void run() {
    owner.target.request(param, callback);
  }
}
