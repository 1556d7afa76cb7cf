/*
 * Runnable that, when run, calls next() on the activity's director; as a Runnable it can be posted
 * to run later.
 */
package com.google.android.youtube.app.honeycomb;

/**
 * Moves the director on to the next video, past one that cannot be played.
 */
final class SkipUnavailableVideoRunnable implements Runnable {
  private final BaseWatchActivity activity;

  SkipUnavailableVideoRunnable(BaseWatchActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    activity.director.next();
  }
}
