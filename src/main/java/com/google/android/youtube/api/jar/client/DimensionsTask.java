/*
 * Writes the captured width and height into cachedWidth and cachedHeight, replacing the -1 that
 * onVideoSizeChanged leaves there while the size is unknown.
 */
package com.google.android.youtube.api.jar.client;

/**
 * Keeps the video's new size, on the handler thread.
 */
final class DimensionsTask implements Runnable {
  final RemoteEmbeddedPlayerListener listener;
  final int width;
  final int height;

  DimensionsTask(RemoteEmbeddedPlayerListener listener, int width, int height) {
    this.listener = listener;
    this.width = width;
    this.height = height;
  }

  public final void run() {
    listener.player.cachedWidth = width;
    listener.player.cachedHeight = height;
  }
}
