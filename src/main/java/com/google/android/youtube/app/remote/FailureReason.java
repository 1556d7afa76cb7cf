/*
 * Two reasons, neither carrying any data.
 */
package com.google.android.youtube.app.remote;

/**
 * Why a remote control is in the ERROR state.
 */
public enum FailureReason {
  TIMEOUT,
  DISCONNECTED
}
