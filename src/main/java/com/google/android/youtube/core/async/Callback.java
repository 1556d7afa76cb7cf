/*
 * Both methods receive the original request, so one callback can serve several requests.
 */
package com.google.android.youtube.core.async;

/**
 * Receives the outcome of an asynchronous request: exactly one of the two methods is called.
 */
public interface Callback {

  void onResponse(Object request, Object response);

  void onError(Object request, Exception exception);
}
