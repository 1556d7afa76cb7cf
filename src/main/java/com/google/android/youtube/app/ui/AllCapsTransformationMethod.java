package com.google.android.youtube.app.ui;

import android.content.Context;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

/**
 * Shows text upper-cased using the locale read at construction, so a later locale change requires
 * a new instance.
 */
public final class AllCapsTransformationMethod
  implements TransformationMethod
{
  private final Locale locale;

  public AllCapsTransformationMethod(Context paramContext)
  {
    this.locale = paramContext.getResources().getConfiguration().locale;
  }

  @Override
  public final CharSequence getTransformation(CharSequence paramCharSequence, View paramView)
  {
    // Null text stays null instead of being converted.
    if (paramCharSequence != null)
      return paramCharSequence.toString().toUpperCase(this.locale);
    return null;
  }

  @Override
  public final void onFocusChanged(View paramView, CharSequence paramCharSequence, boolean paramBoolean, int paramInt, Rect paramRect)
  {
  }
}
