/*
 * Holds a width and height captured when it is posted and, when run, writes them to the player's
 * viewWidth and viewHeight, apart from the video size kept in cachedWidth and cachedHeight.
 */
package com.google.android.youtube.api.jar.client;

/**
 * Keeps the size the service gives the player's view, on the handler thread.
 */
final class DimensionsChangedTask implements Runnable {
  final RemoteEmbeddedPlayerListener listener;
  final int width;
  final int height;

  DimensionsChangedTask(RemoteEmbeddedPlayerListener listener, int width, int height) {
    this.listener = listener;
    this.width = width;
    this.height = height;
  }

  public final void run() {
    listener.player.viewWidth = width;
    listener.player.viewHeight = height;
  }
}
