/*
 * Sets its height from its width and a width-to-height ratio read once from its XML attributes.
 */
package com.google.android.youtube.app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.androud.youtube.R;

/**
 * A FrameLayout as wide as its parent lets it be, and as high as its aspectRatio attribute (width
 * divided by height) makes it.
 */
public final class FixedAspectRatioFrameLayout extends FrameLayout {

  private final float aspectRatio;

  public FixedAspectRatioFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FixedAspectRatioFrameLayout);
    // Defaults to 1, which gives a square.
    aspectRatio = a.getFloat(R.styleable.FixedAspectRatioFrameLayout_aspectRatio, 1f);
    a.recycle();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = MeasureSpec.getSize(widthMeasureSpec);
    // The parent's height spec is ignored. Example: width 320 and ratio 1.6 give a height of 200,
    // and both sizes are passed to FrameLayout as exact.
    int height = Math.round(width / aspectRatio);
    super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
  }
}
