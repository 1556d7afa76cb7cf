/*
 * Wraps a response value so a request can succeed even when it has no value to give.
 */
package com.google.android.youtube.core.async;

/**
 * A response that may hold no value.
 */
public final class Optional<T> {

  private final T value;

  private Optional(T value) {
    this.value = value;
  }

  /**
   * Accepts null, which gives an empty Optional.
   */
  public static <T> Optional<T> of(T value) {
    return new Optional<T>(value);
  }

  /**
   * @return the value, or null when there is none
   */
  public T get() {
    return value;
  }
}
