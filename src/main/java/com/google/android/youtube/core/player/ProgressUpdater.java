/*
 * A Runnable that passes each run on to Director.updateProgress; whoever posts it decides how
 * often it runs.
 */
package com.google.android.youtube.core.player;

/**
 * Moves the shown time, ad countdown and captions along while the player runs.
 */
final class ProgressUpdater implements Runnable {

  private final Director director;

  ProgressUpdater(Director director) {
    this.director = director;
  }

  @Override
  public void run() {
    director.updateProgress();
  }
}
