/*
 * Called with no arguments; DockReceiver.getDockState gives the new state.
 */
package com.google.android.youtube.core.utils;

/**
 * Told by a {@link DockReceiver} when the device is put into or taken out of a dock.
 */
public interface DockStateListener {

  void onDockStateChanged();
}
