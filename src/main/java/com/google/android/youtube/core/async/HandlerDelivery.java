/*
 * One posted result. run executes on the handler's thread, skips the result when the owner is no
 * longer live, and otherwise calls onError or onResponse on the target.
 */
package com.google.android.youtube.core.async;

/**
 * Runs on the handler's thread and hands one result to the wrapped callback.
 */
final class HandlerDelivery implements Runnable {

  private final HandlerCallback owner;
  private final Object request;
  private final Object response;
  private final Exception exception;

  HandlerDelivery(HandlerCallback owner, Object request, Object response, Exception exception) {
    this.owner = owner;
    this.request = request;
    this.response = response;
    this.exception = exception;
  }

  @Override
  public final void run() {
    if (!owner.isLive()) {
      return;
    }
    // The exception decides the branch, so a null response with no exception still arrives as a
    // response.
    if (exception != null) {
      owner.target.onError(request, exception);
    } else {
      owner.target.onResponse(request, response);
    }
  }
}
