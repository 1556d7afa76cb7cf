/*
 * Decorates another requester: each request is passed on unchanged, and the callback is wrapped so
 * the response is converted before it arrives.
 */
package com.google.android.youtube.core.async;

import com.google.android.youtube.core.converter.Converter;
import com.google.android.youtube.core.utils.Preconditions;

/**
 * A requester whose responses pass through a converter before they reach the callback.
 */
public final class ConvertingRequester implements Requester {

  private final Requester target;
  /**
   * Package-visible so that ConvertingCallback can reach it through its owner.
   */
  final Converter converter;

  private ConvertingRequester(Requester target, Converter converter) {
    this.target = Preconditions.checkNotNull(target, "target can't be null");
    this.converter = Preconditions.checkNotNull(converter, "converter can't be null");
  }

  public static ConvertingRequester create(Requester target, Converter converter) {
    return new ConvertingRequester(target, converter);
  }

  @Override
  public void request(Object request, Callback callback) {
    // A new ConvertingCallback for each request keeps each caller's callback separate.
    target.request(request, new ConvertingCallback(this, callback));
  }
}
