/*
 * When the tutorial view is dismissed, calls GuideLayer.clearTutorialPending for its guide with
 * false.
 */
package com.google.android.youtube.app.honeycomb.phone;

import com.google.android.youtube.app.ui.TutorialView;

/**
 * Ends the guide's pending tutorial when the user dismisses it.
 */
final class TutorialDismissListener implements TutorialView.DismissListener {

  final GuideLayer guide;

  TutorialDismissListener(GuideLayer guide) {
    this.guide = guide;
  }

  @Override
  public final void onDismiss() {
    GuideLayer.clearTutorialPending(guide, false);
  }
}
