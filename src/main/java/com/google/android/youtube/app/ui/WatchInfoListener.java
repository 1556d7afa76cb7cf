/*
 * A single callback; true means the user likes the video, false that they dislike it.
 */
package com.google.android.youtube.app.ui;

/**
 * Hears that the user rated the watched video.
 */
public interface WatchInfoListener {

  void setLiked(boolean liked);
}
