/*
 * Holds the string resource ids for one feedback row's title and subtitle.
 */
package com.google.android.youtube.app.ui;

final class FeedbackOption {
  public int titleRes;
  public int subtitleRes;

  FeedbackOption(int titleRes, int subtitleRes) {
    this.titleRes = titleRes;
    this.subtitleRes = subtitleRes;
  }
}
