package com.google.android.youtube.app.ui;

import android.view.animation.Animation;

/**
 * Reports to the view that the animation for the given index ended, then clears the animation from
 * the view.
 */
final class TutorialAnimationListener
  implements Animation.AnimationListener
{
  final int index;
  final TutorialView view;

  TutorialAnimationListener(TutorialView paramTutorialView, int paramInt)
  {
    this.view = paramTutorialView;
    this.index = paramInt;
  }

  @Override
  public final void onAnimationEnd(Animation paramAnimation)
  {
    TutorialView.access$1500(this.view, this.index);
    this.view.setAnimation(null);
  }

  @Override
  public final void onAnimationRepeat(Animation paramAnimation)
  {
  }

  @Override
  public final void onAnimationStart(Animation paramAnimation)
  {
  }
}
