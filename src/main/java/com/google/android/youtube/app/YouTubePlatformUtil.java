/*
 * Lets the application choose one implementation for keys, clipboard, widget updates, the kind of
 * UI and the remote control, so callers don't deal with platform differences; the application
 * always uses its Honeycomb variant.
 */
package com.google.android.youtube.app;

import android.content.Context;

import com.google.android.youtube.app.remote.RemoteControl;

/**
 * Hooks whose behaviour depends on the platform the app runs on.
 */
public interface YouTubePlatformUtil {

  /**
   * The kind of screens a device gets.
   */
  enum UiType {
    OriginalTablet,
    Guide
  }

  byte[] getKeyBytes();

  byte[] getSecondaryKeyBytes();

  void copyToClipboard(Context context, String text);

  void updateWidget(Context context);

  String getApiKey();

  UiType getUiType(Context context);

  RemoteControl newRemoteControl();
}
