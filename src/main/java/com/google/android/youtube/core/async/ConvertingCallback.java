/*
 * Sits between a requester and the caller's callback and runs the owner's converter on each
 * response.
 */
package com.google.android.youtube.core.async;

/**
 * Converts a response for its requester; a conversion failure reaches the callback as an error.
 */
final class ConvertingCallback implements Callback {

  private final ConvertingRequester owner;
  private final Callback callback;

  ConvertingCallback(ConvertingRequester owner, Callback callback) {
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public final void onResponse(Object request, Object response) {
    Object converted;
    // A RuntimeException from the converter becomes an onError with the same request, so the
    // caller still gets one outcome.
    try {
      converted = owner.converter.convert(response);
    } catch (RuntimeException e) {
      callback.onError(request, e);
      return;
    }
    // Kept outside the try so that an exception thrown by the callback itself isn't reported back
    // to it as a conversion error.
    callback.onResponse(request, converted);
  }

  @Override
  public final void onError(Object request, Exception exception) {
    callback.onError(request, exception);
  }
}
