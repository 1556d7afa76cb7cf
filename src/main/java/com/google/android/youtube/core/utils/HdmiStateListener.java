/*
 * Called with no arguments; HdmiReceiver.isConnected gives the new state.
 */
package com.google.android.youtube.core.utils;

/**
 * Told by an {@link HdmiReceiver} when an HDMI display is plugged in or unplugged.
 */
public interface HdmiStateListener {

  void onRemoteChanged();
}
