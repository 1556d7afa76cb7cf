/*
 * Renders a text view's text in upper case using the locale of the context's configuration,
 * leaving the stored text unchanged and ignoring focus changes.
 */
package com.google.android.youtube.app.ui;

import android.content.Context;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

public final class AllCapsTransformationMethod
  implements TransformationMethod
{
  /**
   * Read once in the constructor, so a later locale change does not reach this instance.
   */
  private final Locale locale;

  public AllCapsTransformationMethod(Context context)
  {
    this.locale = context.getResources().getConfiguration().locale;
  }

  @Override
  public final CharSequence getTransformation(CharSequence source, View view)
  {
    if (source != null)
      return source.toString().toUpperCase(this.locale);
    return null;
  }

  @Override
  public final void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect)
  {
  }
}
