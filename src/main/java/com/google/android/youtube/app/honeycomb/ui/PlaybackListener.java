/*
 * Callbacks that a player notifies when playback pauses and when it resumes.
 */
package com.google.android.youtube.app.honeycomb.ui;

/**
 * Hears the player pause and resume.
 */
public interface PlaybackListener {

  void onPaused();

  void onResumed();
}
