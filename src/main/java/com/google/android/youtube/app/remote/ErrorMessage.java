/*
 * Holds three immutable public values; toString returns only name, so logs and string
 * concatenation show just the error name.
 */
package com.google.android.youtube.app.remote;

/**
 * An error a remote control shows the user: its name, its string and whether trying again can
 * help.
 */
public final class ErrorMessage {
  public final String name;
  public final int stringId;
  public final boolean retryable;

  public ErrorMessage(String name, int stringId, boolean retryable) {
    this.name = name;
    this.stringId = stringId;
    this.retryable = retryable;
  }

  @Override
  public String toString() {
    return name;
  }
}
