/*
 * When the animation ends, calls TutorialView.afterAnimation with the index given at construction
 * and then clears the view's animation; start and repeat events do nothing.
 */
package com.google.android.youtube.app.ui;

import android.view.animation.Animation;

final class TutorialAnimationListener
  implements Animation.AnimationListener
{
  final int index;
  final TutorialView view;

  TutorialAnimationListener(TutorialView view, int index)
  {
    this.view = view;
    this.index = index;
  }

  @Override
  public final void onAnimationEnd(Animation animation)
  {
    TutorialView.afterAnimation(this.view, this.index);
    this.view.setAnimation(null);
  }

  @Override
  public final void onAnimationRepeat(Animation animation)
  {
  }

  @Override
  public final void onAnimationStart(Animation animation)
  {
  }
}
