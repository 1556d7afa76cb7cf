/*
 * Runnable that, when run, calls two YouTubeActivity static helpers on the held activity, the
 * second with false.
 */
package com.google.android.youtube.app.honeycomb.phone;

final class DelayedRefresh implements Runnable {
  final YouTubeActivity activity;

  DelayedRefresh(YouTubeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    YouTubeActivity.access$1500(activity);
    YouTubeActivity.access$1600(activity, false);
  }
}
