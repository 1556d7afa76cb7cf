/*
 * A single callback method; implementers receive the count as a plain int.
 */
package com.google.android.youtube.app.ui;

/**
 * Hears the total number of videos of a paged video feed.
 */
public interface VideoCountListener {

  void onVideoCount(int count);
}
