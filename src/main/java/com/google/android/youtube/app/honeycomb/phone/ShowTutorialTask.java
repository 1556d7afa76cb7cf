/*
 * A Runnable that calls GuideLayer.showTutorialTarget on its guide, so that step can run as a
 * separate task.
 */
package com.google.android.youtube.app.honeycomb.phone;

/**
 * Points the tutorial at its target once the guide's rows are laid out.
 */
final class ShowTutorialTask implements Runnable {

  final GuideLayer guide;

  ShowTutorialTask(GuideLayer guide) {
    this.guide = guide;
  }

  @Override
  public final void run() {
    GuideLayer.showTutorialTarget(guide);
  }
}
